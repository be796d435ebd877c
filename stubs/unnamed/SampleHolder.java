package unnamed;

/** Media engine piece: where a sample sits in the queue (offset, size) and how it is encrypted. */
public final class SampleHolder {
    public int size;
    public long offset;
    public ByteSegment encryptionData;
}
