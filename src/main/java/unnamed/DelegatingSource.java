package unnamed;

/**
 * Forwards every SeekMap call to delegate. isSeekable cannot be overridden; the other two calls can
 * be.
 */
public abstract class DelegatingSource implements SeekMap {

    public final SeekMap delegate;

    public DelegatingSource(SeekMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isSeekable() {
        return delegate.isSeekable();
    }

    @Override
    public SeekPoints getSeekPoints(long position) {
        return delegate.getSeekPoints(position);
    }

    @Override
    public long getDurationUs() {
        return delegate.getDurationUs();
    }
}
