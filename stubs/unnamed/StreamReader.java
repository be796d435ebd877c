package unnamed;

/** Media engine piece: reads one elementary stream of a transport stream into a track. */
public interface StreamReader {
    void createTracks(PlaybackSource output, TrackIdHolder idGenerator);

    /** Called at the start of each packet with its stream id and time. */
    void seek(int streamId, long timeUs);

    void consume(ParsableByteArray data);

    /** Called at the end of each packet. */
    void flush();

    void reset();
}
