package unnamed;

import android.os.Looper;

/**
 * Stand-in for the media engine's player: it keeps the player state in fields and tells its listeners of each
 * change; no media is decoded or shown. It must be used on the thread it was created on.
 */
public class ExoPlayerHandle extends PlayerCapabilities {
    public final Looper applicationLooper;
    public final PlayerInternal internalPlayer;
    public final ListenerQueue listeners = new ListenerQueue();
    public final SelectionOverrides trackSelectionParameters = new SelectionOverrides();
    public long seekBackIncrementMs = 5000;
    public long seekForwardIncrementMs = 15000;
    public int playbackState = 1;
    public boolean playWhenReady;
    public int repeatMode;
    public boolean shuffleModeEnabled;
    public long positionMs;
    public MediaItemFactory mediaItem;
    // Where video would be drawn (a Surface), and the size of the video last reported.
    public Object videoOutput;
    public VideoDimensions videoSize;
    public final AnalyticsSink analytics = new AnalyticsSink();
    // The playback info as last applied from the internal side (MultiTaskRunnable 13), with the update
    // bookkeeping that carries over until every pending operation is acknowledged.
    public PlaybackState playbackInfo = new PlaybackState();
    public int pendingOperationAcks;
    public boolean pendingDiscontinuity;
    public int pendingDiscontinuityReason;
    public int pendingPlayWhenReadyChangeReason;
    public int maskingWindowIndex = -1;
    public long maskingWindowPositionMs;
    public final java.util.List<SourceHolderInfo> sourceHolders = new java.util.ArrayList<>();
    public final PeriodState period = new PeriodState();
    public float volume = 1.0f;

    public ExoPlayerHandle() {
        Looper looper = Looper.myLooper();
        this.applicationLooper = looper != null ? looper : Looper.getMainLooper();
        this.internalPlayer = new PlayerInternal(applicationLooper);
    }

    public final void verifyApplicationThread() {
        if (Looper.myLooper() != applicationLooper) {
            throw new IllegalStateException("Player is accessed on the wrong thread.");
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackSuppressionReason() {
        return 0;
    }

    // The stand-in offers every command.
    @Override
    public boolean isCommandAvailable(int command) {
        return true;
    }

    /** The commands depend on nothing in the stand-in, so there is no change to report. */
    public void updateAvailableCommands() {
    }

    /** Leaves idle for buffering; without a media engine the player stays there. */
    @Override
    public void prepare() {
        verifyApplicationThread();
        if (playbackState == 1) {
            playbackState = 2;
            report(4);
        }
    }

    /** The audio volume, 0 (muted) to 1; kept for the code that reads it back, no audio plays. */
    public void setVolume(float volume) {
        verifyApplicationThread();
        this.volume = volume;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            report(5);
        }
    }

    @Override
    public void play() {
        setPlayWhenReady(true);
    }

    /** Keeps the surface (or null) video would be drawn on; the stand-in draws nothing. */
    public void setVideoOutput(Object videoOutput) {
        this.videoOutput = videoOutput;
    }

    /** From the audio focus manager: command -1 keeps the player from playing, 0 and 1 leave the user's choice. */
    public void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady) {
        setPlayWhenReady(playWhenReady && playerCommand != -1);
    }

    public void setRepeatMode(int repeatMode) {
        verifyApplicationThread();
        if (this.repeatMode != repeatMode) {
            this.repeatMode = repeatMode;
            PooledMessage message = HandlerMessenger.obtain();
            message.message = internalPlayer.handler.handler.obtainMessage(11, repeatMode, 0);
            message.sendAndRecycle();
            report(8);
        }
    }

    @Override
    public void seekToDefaultPosition() {
        seekTo(0);
    }

    // The stand-in holds one live item, so the next item is its live edge.
    @Override
    public void seekToNext() {
        seekToDefaultPosition();
    }

    // Without an earlier item, previous restarts the current one.
    @Override
    public void seekToPrevious() {
        seekTo(0);
    }

    @Override
    public void seekToOffset(int command, long offsetMs) {
        seekTo(positionMs + offsetMs);
    }

    /** Replaces the item and starts at its beginning (a timeline change). */
    public void setMediaItem(MediaItemFactory mediaItem) {
        verifyApplicationThread();
        this.mediaItem = mediaItem;
        positionMs = 0;
        report(0);
    }

    /** Back to idle; the listeners hear nothing more. */
    public void release() {
        verifyApplicationThread();
        playbackState = 1;
        playWhenReady = false;
        listeners.listeners.clear();
    }

    public SelectionOverrides getOverrides() {
        return trackSelectionParameters;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    // No media is loaded, so the duration is unknown (C.TIME_UNSET).
    public long getDuration() {
        return -9223372036854775807L;
    }

    public void seekTo(long targetMs) {
        verifyApplicationThread();
        positionMs = Math.max(0, targetMs);
        report(11);
    }

    private void report(int eventFlag) {
        listeners.sendEvent(eventFlag, null);
    }

    // The stand-in plays no media: its timeline is empty and it never plays an ad.
    public BaseTimeline getTimeline() {
        return BaseTimeline.a;
    }

    public int getCurrentPeriodIndex() {
        return 0;
    }

    public boolean isPlayingAd() {
        return false;
    }

    public long getContentPosition() {
        return positionMs;
    }

    public int getAdGroupIndex() {
        return -1;
    }

    public int getAdIndexInAdGroup() {
        return -1;
    }

    /** Takes the new playback info: the stand-in shows its state and play-when-ready. */
    public void updatePlaybackInfo(PlaybackState info, int timelineChangeReason, int playWhenReadyChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int oldMaskingMediaItemIndex, boolean repeatCurrentMediaItem) {
        this.playbackInfo = info;
        this.playbackState = info.playbackState;
        this.playWhenReady = info.playWhenReady;
    }
}
