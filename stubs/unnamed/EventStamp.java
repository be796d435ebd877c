package unnamed;

/** Media engine piece: when an analytics event happened (elapsed realtime in ms). */
public final class EventStamp {
    public final long realtimeMs;

    public EventStamp(long realtimeMs) {
        this.realtimeMs = realtimeMs;
    }
}
