package unnamed;

import java.util.Iterator;

/** Collection-library piece: an iterator that hands on the values of backingIterator, each changed by transform. */
public abstract class PeekingIterator implements Iterator {
    public final Iterator backingIterator;

    public PeekingIterator(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    public abstract Object transform(Object from);

    @Override
    public final boolean hasNext() {
        return this.backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return transform(this.backingIterator.next());
    }

    @Override
    public final void remove() {
        this.backingIterator.remove();
    }
}
