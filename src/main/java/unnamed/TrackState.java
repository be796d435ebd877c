/*
 * Bundles a track's format, chunk index and output with a running sample count, and creates a
 * TrueHdRechunker only when the sample MIME type is audio/true-hd.
 */
package unnamed;

public final class TrackState {

    public final Track format;
    public final ChunkIndex reader;
    public final TrackOutput output;
    public final TrueHdRechunker trueHdSupport;

    /**
     * Count of samples handled so far, starting at 0.
     */
    public int sampleCount;

    public TrackState(Track format, ChunkIndex reader, TrackOutput output) {
        this.format = format;
        this.reader = reader;
        this.output = output;
        this.trueHdSupport = "audio/true-hd".equals(format.mediaFormat.sampleMimeType) ? new TrueHdRechunker() : null;
    }
}
