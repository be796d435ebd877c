package unnamed;

/** Media engine piece: a reader of one elementary stream, fed packet by packet. */
public interface ElementaryStreamReader {
    void createTracks(PlaybackSource output, TrackIdHolder ids);

    void packetStarted(int flags, long timeUs);

    void consume(ParsableByteArray data) throws DataSourceIoException;

    void packetFinished();

    void seek();
}
