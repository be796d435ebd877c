package unnamed;

/** Media engine piece: the analytics event that tells each listener the player was released. */
public final class PositionEvent implements Consumer {
    public final EventStamp eventTime;

    public PositionEvent(EventStamp eventTime) {
        this.eventTime = eventTime;
    }

    @Override
    public void accept(Object listener) {
        ((PlayerListener) listener).onPlayerReleased(eventTime);
    }
}
