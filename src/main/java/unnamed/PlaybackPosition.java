/*
 * Immutable snapshot of playback taken at a realtime instant: the timeline, window, period and
 * position of the event, the same four values for current playback, and the buffered position.
 * equals and hashCode cover all ten fields, so two snapshots are equal only when every field
 * matches.
 */
package unnamed;

import java.util.Arrays;

public final class PlaybackPosition {
    public final long realtimeMs;
    public final BaseTimeline timeline;
    public final int windowIndex;

    public final MediaPeriodId mediaPeriodId;
    public final long positionMs;
    public final BaseTimeline currentTimeline;
    public final int currentWindowIndex;

    public final MediaPeriodId currentMediaPeriodId;
    public final long currentPositionMs;
    public final long bufferedPositionMs;

    /**
     * Takes every field in one call; no field is validated or defaulted.
     */
    public PlaybackPosition(long realtimeMs, BaseTimeline timeline, int windowIndex, MediaPeriodId mediaPeriodId, long positionMs, BaseTimeline currentTimeline, int currentWindowIndex, MediaPeriodId currentMediaPeriodId, long currentPositionMs, long bufferedPositionMs) {
        this.realtimeMs = realtimeMs;
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
        this.positionMs = positionMs;
        this.currentTimeline = currentTimeline;
        this.currentWindowIndex = currentWindowIndex;
        this.currentMediaPeriodId = currentMediaPeriodId;
        this.currentPositionMs = currentPositionMs;
        this.bufferedPositionMs = bufferedPositionMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares exact classes rather than using instanceof; because the class is final, both
        // give the same result.
        if (obj == null || PlaybackPosition.class != obj.getClass()) {
            return false;
        }
        PlaybackPosition other = (PlaybackPosition) obj;
        // The six primitive fields are compared before the four object fields, so most mismatches
        // end before any AbstractRecord.equal call.
        return this.realtimeMs == other.realtimeMs && this.windowIndex == other.windowIndex && this.positionMs == other.positionMs && this.currentWindowIndex == other.currentWindowIndex && this.currentPositionMs == other.currentPositionMs && this.bufferedPositionMs == other.bufferedPositionMs && AbstractRecord.equal(this.timeline, other.timeline) && AbstractRecord.equal(this.mediaPeriodId, other.mediaPeriodId) && AbstractRecord.equal(this.currentTimeline, other.currentTimeline) && AbstractRecord.equal(this.currentMediaPeriodId, other.currentMediaPeriodId);
    }

    @Override
    public final int hashCode() {
        // Boxes the fields in declaration order for Arrays.hashCode, which keeps hashing
        // consistent with equals and hashes a null element as 0.
        Object[] values = new Object[10];
        values[0] = Long.valueOf(this.realtimeMs);
        values[1] = this.timeline;
        values[2] = Integer.valueOf(this.windowIndex);
        values[3] = this.mediaPeriodId;
        values[4] = Long.valueOf(this.positionMs);
        values[5] = this.currentTimeline;
        values[6] = Integer.valueOf(this.currentWindowIndex);
        values[7] = this.currentMediaPeriodId;
        values[8] = Long.valueOf(this.currentPositionMs);
        values[9] = Long.valueOf(this.bufferedPositionMs);
        return Arrays.hashCode(values);
    }
}
