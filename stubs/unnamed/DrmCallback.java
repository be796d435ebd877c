package unnamed;

/** Media engine piece: writes the encoded cues (byte[]) parsed from one subtitle sample as one sample of the output. */
public final class DrmCallback implements Consumer {
    public final DrmTrackOutput owner;
    public final long timeUs;
    public final int flags;

    public DrmCallback(DrmTrackOutput owner, long timeUs, int flags) {
        this.owner = owner;
        this.timeUs = timeUs;
        this.flags = flags;
    }

    @Override
    public void accept(Object encodedCues) {
        byte[] bytes = (byte[]) encodedCues;
        ParsableBytes data = owner.sampleBuffer;
        data.reset(bytes.length);
        System.arraycopy(bytes, 0, data.data, 0, bytes.length);
        owner.output.sampleData(data, bytes.length, 0);
        owner.output.sampleMetadata(timeUs, flags, bytes.length, 0, null);
    }
}
