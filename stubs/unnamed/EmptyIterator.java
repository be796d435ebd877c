package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Collection-library piece: the iterator with no values. */
public final class EmptyIterator implements Iterator {
    public static final EmptyIterator INSTANCE = new EmptyIterator();

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        // Nothing was returned, so there is nothing to remove.
        throw new IllegalStateException();
    }
}
