package unnamed;

/**
 * Grab-bag: the media engine's snapshot of the player's state (state, play-when-ready, loading, error, tracks,
 * speed) and, as other callers need them, pieces of the app's own playback state.
 */
public final class PlaybackState {
    public int playbackState;
    public boolean playWhenReady;
    public int playbackSuppressionReason;
    public boolean isLoading;
    public PlaybackError playbackError;
    public SelectorResult trackSelectorResult;
    public PlaybackSettings playbackParameters;
    // The timeline, the playing period, where the last position discontinuity started and the position (us).
    public BaseTimeline timeline = BaseTimeline.a;
    public MediaPeriodId periodId = new MediaPeriodId();
    public long discontinuityStartPositionUs;
    public long positionUs;

    /** Playing means ready (3), asked to play and not suppressed. */
    public boolean isPlaying() {
        return playbackState == 3 && playWhenReady && playbackSuppressionReason == 0;
    }

    /** What the track selector chose; tracks holds the resulting TrackSelection2. */
    public static final class SelectorResult {
        public Object tracks;
    }
}
