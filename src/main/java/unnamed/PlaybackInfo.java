package unnamed;

/**
 * The player settings read for a playback: whether the device is online (null when unknown), the
 * VOD player choice ("auto", "exo" or "vlc"), the buffer in ms and the platform level.
 */
public final class PlaybackInfo {
    public final Boolean online;
    public final String vodPlayer;
    public final int bufferMs;
    public final int sdkInt;

    public PlaybackInfo(Boolean online, String vodPlayer, int bufferMs, int sdkInt) {
        this.online = online;
        this.vodPlayer = vodPlayer;
        this.bufferMs = bufferMs;
        this.sdkInt = sdkInt;
    }
}
