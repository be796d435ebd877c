package unnamed;

import java.util.List;

/**
 * Media engine piece: which of the queued media periods the player plays, reads and reports as current, for the
 * analytics collector; mediaPeriodQueue is the queue, period a period holder to reuse, timeline the player's last
 * timeline.
 */
public final class MediaPeriodQueueTracker {
    public final PeriodState period = new PeriodState();
    public Object mediaPeriodQueue = ImmutableList.DEFAULT;
    public Object currentPlayerMediaPeriod;
    public Object playingMediaPeriod;
    public Object readingMediaPeriod;
    public BaseTimeline timeline = BaseTimeline.a;

    /** The period of the queue (else the playing one) that is the player's current period, or null. */
    public static MediaPeriodId findCurrentPlayerMediaPeriodInQueue(ExoPlayerHandle player, ImmutableList queue, MediaPeriodId playing, PeriodState period) {
        BaseTimeline playerTimeline = player.getTimeline();
        Object uid = playerTimeline.isEmpty() ? null : playerTimeline.getUidOfPeriod(player.getCurrentPeriodIndex());
        if (uid == null) {
            return null;
        }
        for (Object id : (List) queue) {
            if (uid.equals(((MediaPeriodId) id).periodUid)) {
                return (MediaPeriodId) id;
            }
        }
        return queue.isEmpty() && playing != null && uid.equals(playing.periodUid) ? playing : null;
    }

    /** Takes the player's new timeline for the periods it tracks. */
    public void updateMediaPeriodTimelines(BaseTimeline timeline) {
        this.timeline = timeline;
    }
}
