package unnamed;

/**
 * Media engine piece: an audio event run on the listener's thread; kind 1: an audio track was released
 * (analytics event 1032 with the track's configuration).
 */
public final class AudioEventTask implements Runnable {
    public final AudioEventDispatcher dispatcher;
    public final Object value;

    // Kind 1 is the only kind the files make.
    public AudioEventTask(AudioEventDispatcher dispatcher, Object value, int kind) {
        this.dispatcher = dispatcher;
        this.value = value;
    }

    @Override
    public void run() {
        AnalyticsSink analytics = dispatcher.listener.player.analytics;
        EventStamp time = analytics.currentEventTime();
        analytics.sendEvent(time, 1032, new ListenerEvent(time, value, 32));
    }
}
