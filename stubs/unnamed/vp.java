package unnamed;

/** Media engine piece: the queue of the player's media periods; c is the analytics collector told of its changes. */
public final class vp {
    public final AnalyticsSink c;

    public vp(AnalyticsSink collector) {
        this.c = collector;
    }
}
