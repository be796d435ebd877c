package unnamed;

public final class TimelineWrapper extends DelegatingSource {

    public final StreamSource owner;

    public TimelineWrapper(StreamSource owner, SeekMap positionMap) {
        super(positionMap);
        this.owner = owner;
    }

    @Override
    public final long getDurationUs() {
        // The duration is read from the owner on every call rather than taken from the delegate.
        return owner.length;
    }
}
