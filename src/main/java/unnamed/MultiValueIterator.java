/*
 * Iterates over every value in a Mixer's multimap by walking each key's collection in turn. remove
 * deletes the last returned value, drops a key once its collection is empty, and keeps the owner's
 * totalSize in step.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultiValueIterator implements Iterator {
    public final Mixer owner;
    public Collection currentValues;
    public Iterator valueIterator;
    public final Iterator entryIterator;
    public Object currentKey;

    public MultiValueIterator(Mixer owner) {
        this.owner = owner;
        this.entryIterator = owner.multimap.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        // Starts empty so that the first next moves to the first entry.
        this.valueIterator = EmptyIterator.INSTANCE;
    }

    /**
     * Ignores the key and yields only the value.
     */
    public final Object output(Object key, Object value) {
        return value;
    }

    @Override
    public final boolean hasNext() {
        // Treats any remaining entry as having a value, which relies on the multimap holding no
        // empty collections; remove keeps that true for its own removals.
        return this.entryIterator.hasNext() || this.valueIterator.hasNext();
    }

    @Override
    public final Object next() {
        // Moves to the next key only once the current key's values are used up.
        if (!this.valueIterator.hasNext()) {
            Map.Entry entry = (Map.Entry) this.entryIterator.next();
            this.currentKey = entry.getKey();
            this.currentValues = (Collection) entry.getValue();
            this.valueIterator = this.currentValues.iterator();
        }
        return this.valueIterator.next();
    }

    @Override
    public final void remove() {
        // Removes the value last returned by next, so it must follow a call to next.
        this.valueIterator.remove();
        Objects.requireNonNull(this.currentValues);
        if (this.currentValues.isEmpty()) {
            this.entryIterator.remove();
        }
        // Decremented once per removed value, keeping the owner's count equal to the number of
        // values.
        this.owner.totalSize--;
    }
}
