package unnamed;

import java.util.List;

/**
 * Media engine piece: which of the queued media periods the player plays (n), reads (o) and reports as current (m),
 * for the analytics collector; k is the queue, j a period holder to reuse, timeline the player's last timeline.
 */
public final class X1 {
    public final PeriodState j = new PeriodState();
    public Object k = ImmutableList.DEFAULT;
    public Object m;
    public Object n;
    public Object o;
    public BaseTimeline timeline = BaseTimeline.a;

    /** The period of the queue (else the playing one) that is the player's current period, or null. */
    public static MediaPeriodId f(ExoPlayerHandle player, ImmutableList queue, MediaPeriodId playing, PeriodState period) {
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
    public void m(BaseTimeline timeline) {
        this.timeline = timeline;
    }
}
