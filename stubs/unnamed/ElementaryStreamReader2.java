package unnamed;

/**
 * Media engine piece: a reader of one elementary stream (as ElementaryStreamReader, with this package's format and
 * output types): consume, seek, create the tracks, packet started, packet finished.
 */
public interface ElementaryStreamReader2 {
    void consume(ParsableByteArray3 data);

    void seek();

    void createTracks(ExtractorOutput extractorOutput, TrackIdGenerator idGenerator);

    void packetStarted(int flags, long pesTimeUs);

    void packetFinished();
}
