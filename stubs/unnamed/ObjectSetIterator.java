package unnamed;

import java.util.Collection;
import java.util.Iterator;

/** Stand-in for the bundled collection library's set iterator. */
public final class ObjectSetIterator implements Iterator {
    public final Iterator iterator;

    public ObjectSetIterator(Collection set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return iterator.hasNext();
    }

    @Override
    public Object next() {
        return iterator.next();
    }
}
