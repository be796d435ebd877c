/*
 * The library's iterator also gives the entry equals, hashCode and toString over its key and
 * value; this one keeps Object's, so it compares by identity.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/** Collection-library piece (androidx.collection's MapCollections.MapIterator): entry iterator of an ArrayMap; the iterator itself is the entry it is on. */
public final class MapIterator implements Iterator, Map.Entry {
    public final ArrayMap map;
    public int end;
    public int index = -1;
    public boolean onEntry;

    public MapIterator(ArrayMap map) {
        this.map = map;
        this.end = map.size - 1;
    }

    @Override
    public boolean hasNext() {
        return this.index < this.end;
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        this.index++;
        this.onEntry = true;
        return this;
    }

    @Override
    public void remove() {
        if (!this.onEntry) {
            throw new IllegalStateException();
        }
        this.map.removeAt(this.index);
        this.index--;
        this.end--;
        this.onEntry = false;
    }

    @Override
    public Object getKey() {
        if (!this.onEntry) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.map.array[this.index * 2];
    }

    @Override
    public Object getValue() {
        if (!this.onEntry) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.map.array[this.index * 2 + 1];
    }

    @Override
    public Object setValue(Object value) {
        if (!this.onEntry) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object old = this.map.array[this.index * 2 + 1];
        this.map.array[this.index * 2 + 1] = value;
        return old;
    }
}
