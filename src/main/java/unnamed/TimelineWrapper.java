package unnamed;

public final class TimelineWrapper extends DelegatingSource {

    public final StreamSource owner;

    public TimelineWrapper(StreamSource owner, PositionMap positionMap) {
        super(positionMap);
        this.owner = owner;
    }

    @Override
    public final long getLength() {
        // Length is read from the owner on every call rather than taken from the delegate.
        return owner.length;
    }
}
