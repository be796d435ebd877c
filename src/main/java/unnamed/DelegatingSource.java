package unnamed;

/**
 * Forwards every SeekMap call to delegate. isEnded cannot be overridden; the other two calls can
 * be.
 */
public abstract class DelegatingSource implements SeekMap {

    public final SeekMap delegate;

    public DelegatingSource(SeekMap delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean isEnded() {
        return delegate.isEnded();
    }

    @Override
    public SeekPoints readAt(long position) {
        return delegate.readAt(position);
    }

    @Override
    public long getLength() {
        return delegate.getLength();
    }
}
