package unnamed;

/** Media engine piece: a ParsableByteArray under the name EbmlReader uses for its scratch buffer. */
public final class ParsableByteArray2 extends ParsableByteArray {
    public ParsableByteArray2(int limit) {
        super(limit);
    }
}
