package unnamed;

/** Media engine piece: a ParsableByteArray over one fixed array (fixedData). */
public final class ParsableByteArray3 extends ParsableByteArray {
    public final byte[] fixedData;

    public ParsableByteArray3(byte[] data) {
        super(data);
        this.fixedData = data;
    }
}
