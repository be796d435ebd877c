package unnamed;

/** Media engine piece: the source a time span belongs to (no member is read). */
public final class SegmentSource {
}
