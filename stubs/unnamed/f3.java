package unnamed;

/** Media engine piece: one allocation of the pool, a region of a byte array starting at offset. */
public final class f3 {
    public final byte[] data;
    public final int offset;

    public f3(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
