package unnamed;

/** Media engine piece: the bit reader (a BitArray) over one fixed array (fixedData). */
public final class ParsableBitArray extends BitArray {
    public final byte[] fixedData;

    public ParsableBitArray(byte[] data, int limit) {
        super(data, limit);
        this.fixedData = data;
    }

    public void skipBit() {
        skipBits(1);
    }
}
