/*
 * Iterator that yields one given value, which may be null, exactly once.
 */
package unnamed;

import java.util.NoSuchElementException;

public final class SingleItemIterator extends UnmodifiableIterator {

    public boolean consumed;

    public final Object value;

    public SingleItemIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !consumed;
    }

    @Override
    public final Object next() {
        // After the single value has been returned, hasNext is false and a further call throws
        // NoSuchElementException.
        if (consumed) {
            throw new NoSuchElementException();
        }
        consumed = true;
        return value;
    }
}
