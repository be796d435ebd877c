package unnamed;

/** Media engine piece: the queue of the player's media periods; analyticsCollector is told of its changes. */
public final class MediaPeriodQueue {
    public final AnalyticsSink analyticsCollector;

    public MediaPeriodQueue(AnalyticsSink collector) {
        this.analyticsCollector = collector;
    }
}
