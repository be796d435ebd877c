/*
 * Holds the twelve constructor values in final fields and nothing more; unlike the media engine's
 * timeline, this stub has no methods, so it answers no window or period lookups.
 */
package unnamed;

/** Media engine piece: the timeline of a source with one period in one window (-9223372036854775807: not known). */
public final class SourceTimeline {
    public final long presentationStartTimeMs;
    public final long windowStartTimeMs;
    public final long elapsedRealtimeEpochOffsetMs;
    public final long durationUs;
    public final long windowPositionInPeriodUs;
    public final long windowDefaultStartPositionUs;
    public final boolean isSeekable;
    public final boolean isDynamic;
    public final boolean suppressPositionProjection;
    public final Object manifest;
    public final MediaItemFactory mediaItem;
    public final PlaybackSettings liveConfiguration;

    public SourceTimeline(long presentationStartTimeMs, long windowStartTimeMs, long elapsedRealtimeEpochOffsetMs,
            long durationUs, long windowPositionInPeriodUs, long windowDefaultStartPositionUs, boolean isSeekable,
            boolean isDynamic, boolean suppressPositionProjection, Object manifest, MediaItemFactory mediaItem,
            PlaybackSettings liveConfiguration) {
        this.presentationStartTimeMs = presentationStartTimeMs;
        this.windowStartTimeMs = windowStartTimeMs;
        this.elapsedRealtimeEpochOffsetMs = elapsedRealtimeEpochOffsetMs;
        this.durationUs = durationUs;
        this.windowPositionInPeriodUs = windowPositionInPeriodUs;
        this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
        this.isSeekable = isSeekable;
        this.isDynamic = isDynamic;
        this.suppressPositionProjection = suppressPositionProjection;
        this.manifest = manifest;
        this.mediaItem = mediaItem;
        this.liveConfiguration = liveConfiguration;
    }
}
