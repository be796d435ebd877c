package unnamed;

/** Media engine piece: reads the user data (captions) carried in a video stream. */
public interface UserDataReader {
    void init(PlaybackSource output, TrackIdHolder idGenerator);

    void consume(long timeUs, ParsableByteArray data);
}
