package unnamed;

/** Media engine piece: where an extractor asks the reader to continue from. */
public final class PositionHolder {
}
