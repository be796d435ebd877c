package unnamed;

/** Media engine piece: a ParsableByteArray under the name the subtitle track output uses. */
public final class ParsableBytes extends ParsableByteArray {
}
