package unnamed;

import java.util.List;

/** Media engine piece: the player's listener; every callback does nothing unless a listener overrides it. */
public interface PlayerListener {
    // Player state; the argument is the playback state.
    default void onStateChanged(int playbackState) {
    }

    // Events that happened together; codes: 0 timeline, 2 tracks, 4 playback state, 5 play when ready,
    // 7 is playing, 8 repeat mode, 9 shuffle, 11 position discontinuity, 12 playback parameters, 13 commands.
    default void onPlaybackStateChanged(PlayerEvents events) {
    }

    /**
     * Arguments come reason first here, while the media engine's Player.Listener takes
     * playWhenReady first and reason second.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onIsPlayingChanged(boolean isPlaying) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onPlayerStateChanged(int playbackState, boolean playWhenReady) {
    }

    default void onPlaybackStateChanged(int playbackState) {
    }

    default void onRepeatModeChanged(int repeatMode) {
    }

    default void onShuffleModeEnabledChanged(boolean enabled) {
    }

    default void onPlaybackParametersChanged(PlaybackSettings settings) {
    }

    default void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition) {
    }

    default void onTimelineChanged(MediaTimeline timeline) {
    }

    default void onMediaItemTransition(MediaEntry entry, int reason) {
    }

    default void onTracksChanged(TrackSelection2 tracks) {
    }

    default void onMediaMetadataChanged(MediaDetails details) {
    }

    default void onAvailableCommandsChanged(CommandSet commands) {
    }

    default void onPlayerError(PlaybackError error) {
    }

    default void onPlayerErrorChanged(PlaybackError error) {
    }

    default void onMetadata(MetadataBundle metadata) {
    }

    default void onCues(List cues) {
    }

    default void onCueGroup(CueList cues) {
    }

    default void onVideoSizeChanged(VideoDimensions size) {
    }

    default void onSurfaceSizeChanged(int width, int height) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onAudioSessionIdChanged(int audioSessionId) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    /**
     * From here on the callbacks take an EventStamp first, as the engine's AnalyticsListener does;
     * its Player.Listener has none of these methods.
     */
    default void onAudioDecoderReleased(EventStamp eventTime, String decoderName) {
    }

    default void onAudioTrackReleased(EventStamp eventTime, Object audioTrackConfig) {
    }

    default void onVideoCodecError(EventStamp eventTime, Exception error) {
    }

    default void onVideoDecoderReleased(EventStamp eventTime, String decoderName) {
    }

    default void onPlayerReleased(EventStamp eventTime) {
    }

    default void onAudioInputFormatChanged(EventStamp eventTime, Format format, DecoderReuseEvaluation evaluation) {
    }

    default void onVideoInputFormatChanged(EventStamp eventTime, Format format, DecoderReuseEvaluation evaluation) {
    }
}
