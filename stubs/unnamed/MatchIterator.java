package unnamed;

import java.util.Iterator;

/** Stand-in for the Kotlin runtime's iterator over a sequence (here of regular-expression matches). */
public final class MatchIterator implements Iterator {
    public final Iterator source;

    public MatchIterator(ObjectIterable sequence) {
        this.source = sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return source.hasNext();
    }

    @Override
    public Object next() {
        return source.next();
    }
}
