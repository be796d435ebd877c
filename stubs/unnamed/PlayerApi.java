package unnamed;

/** Stand-in for the media engine's player: the player interface as the player controls call it. */
public interface PlayerApi {
    // 1 idle, 2 buffering, 3 ready, 4 ended.
    int getPlaybackState();

    boolean getPlayWhenReady();

    // 0 when playback is not suppressed.
    int getPlaybackSuppressionReason();

    boolean isCommandAvailable(int command);

    void prepare();

    void seekToDefaultPosition();

    void play();
}
