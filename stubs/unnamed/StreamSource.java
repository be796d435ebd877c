package unnamed;

/** Media engine piece: a progressive media period; length is its duration in microseconds as the period knows it. */
public final class StreamSource {
    public long length;
    // The stream's Icy (SHOUTcast) headers, when it sent any; such a stream is played without seeking.
    public Object headers;
    public SeekMap seekTable;
    public boolean lengthKnown;
    public boolean live;
    // The data type of its loads: 7 for a live stream, 1 (media) otherwise.
    public int dataType;
    public Listener listener;
    public boolean prepared;

    /** Prepared once the seek map is known; the stand-in loads no samples to wait for. */
    public void maybeFinishPrepare() {
        if (seekTable != null) {
            prepared = true;
        }
    }

    /** Told of the period's duration, whether it can seek and whether it is live (the media source). */
    public interface Listener {
        void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive);
    }
}
