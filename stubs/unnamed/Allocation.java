package unnamed;

/** Media engine piece: one allocation of the pool, a region of a byte array starting at offset. */
public final class Allocation {
    public final byte[] data;
    public final int offset;

    public Allocation(byte[] data, int offset) {
        this.data = data;
        this.offset = offset;
    }
}
