package unnamed;

import java.util.AbstractMap;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

/** Collection-library piece (Guava's CompactHashMap.Itr): iterator over a CompactHashMap's arrays; kind 0 gives keys, 1 entries, 2 values. */
public final class CompactHashMapIterator implements Iterator {
    public final CompactHashMap map;
    public final int kind;
    public int expectedModCount;
    public int current;
    public int toRemove = -1;

    public CompactHashMapIterator(CompactHashMap map, int kind) {
        this.map = map;
        this.kind = kind;
        this.expectedModCount = map.metadata;
        this.current = map.isEmpty() ? -1 : 0;
    }

    @Override
    public boolean hasNext() {
        return this.current >= 0;
    }

    @Override
    public Object next() {
        if (this.map.metadata != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int index = this.current;
        this.toRemove = index;
        this.current = index + 1 < this.map.size ? index + 1 : -1;
        Object key = this.map.requireKeys()[index];
        switch (this.kind) {
            case 0:
                return key;
            case 1:
                // Entries are immutable here, so calling setValue on one throws
                // UnsupportedOperationException, unlike Guava, whose entries write the new value
                // back into the map.
                return new AbstractMap.SimpleImmutableEntry(key, this.map.requireValues()[index]);
            default:
                return this.map.requireValues()[index];
        }
    }

    @Override
    public void remove() {
        if (this.map.metadata != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (this.toRemove < 0) {
            throw new IllegalStateException();
        }
        this.expectedModCount += 32;
        this.map.removeHelper(this.map.requireKeys()[this.toRemove]);
        // The last entry moved into the freed slot, so that slot comes next.
        this.current--;
        this.toRemove = -1;
    }
}
