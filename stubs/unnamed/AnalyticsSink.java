package unnamed;

import android.os.SystemClock;

/** Media engine piece: the player's analytics collector: it stamps each event with the time and hands it to its listeners. */
public final class AnalyticsSink {
    public final ListenerQueue listeners = new ListenerQueue();
    // The player it reports on, and which of the player's queued periods its events are about.
    public ExoPlayerHandle player;
    public final MediaPeriodQueueTracker queueTracker = new MediaPeriodQueueTracker();

    public EventStamp currentEventTime() {
        return new EventStamp(SystemClock.elapsedRealtime());
    }

    public void sendEvent(EventStamp eventTime, int eventFlag, Consumer event) {
        listeners.sendEvent(eventFlag, event);
    }
}
