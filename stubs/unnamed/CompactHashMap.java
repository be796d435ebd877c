package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Collection-library piece (Guava's CompactHashMap). Entry index keeps its key in keys, its value in
 * values and, in entries, the high bits of its hash with the 1-based index of the next entry of its
 * bucket; table holds each bucket's first entry (0 for none). Once table holds a Map, that map stands in.
 */
public class CompactHashMap extends AbstractMap implements Serializable {
    /** What removeHelper returns for an absent key. */
    public static final Object NOT_FOUND = new Object();
    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    /** Modification count from bit 5 up, the number of bucket bits below. */
    public int metadata;
    public int size;

    public Map delegateOrNull() {
        return this.table instanceof Map ? (Map) this.table : null;
    }

    public int hashTableMask() {
        return (1 << (this.metadata & 31)) - 1;
    }

    /** Index of key's entry, or -1. */
    public int indexOf(Object key) {
        if (needsAllocArrays()) {
            return -1;
        }
        int hash = Objects.hashCode(key);
        int mask = hashTableMask();
        int next = ((int[]) this.table)[hash & mask];
        while (next != 0) {
            int index = next - 1;
            int entry = this.entries[index];
            if ((entry & ~mask) == (hash & ~mask) && AbstractRecord.equal(key, this.keys[index])) {
                return index;
            }
            next = entry & mask;
        }
        return -1;
    }

    /** Fills slot index, just unlinked, with the last entry and points that entry's link at it. */
    public void moveLastEntry(int index, int mask) {
        int last = size() - 1;
        if (index < last) {
            Object key = this.keys[last];
            this.keys[index] = key;
            this.values[index] = this.values[last];
            this.entries[index] = this.entries[last];
            int[] table = (int[]) this.table;
            int bucket = Objects.hashCode(key) & mask;
            int next = table[bucket];
            if (next == last + 1) {
                table[bucket] = index + 1;
            } else {
                int previous;
                do {
                    previous = next - 1;
                    next = this.entries[previous] & mask;
                } while (next != last + 1);
                this.entries[previous] = (this.entries[previous] & ~mask) | (index + 1);
            }
        }
        this.keys[last] = null;
        this.values[last] = null;
        this.entries[last] = 0;
    }

    public boolean needsAllocArrays() {
        return this.table == null;
    }

    /** Removes key's entry and returns its value, or NOT_FOUND when there is none. */
    public Object removeHelper(Object key) {
        if (needsAllocArrays()) {
            return NOT_FOUND;
        }
        int mask = hashTableMask();
        int index = Ir.V(key, null, mask, this.table, requireEntries(), requireKeys(), null);
        if (index == -1) {
            return NOT_FOUND;
        }
        Object value = this.values[index];
        moveLastEntry(index, mask);
        this.size--;
        this.metadata += 32;
        return value;
    }

    public int[] requireEntries() {
        return Objects.requireNonNull(this.entries);
    }

    public Object[] requireKeys() {
        return Objects.requireNonNull(this.keys);
    }

    public Object[] requireValues() {
        return Objects.requireNonNull(this.values);
    }

    @Override
    public boolean containsKey(Object key) {
        Map delegate = delegateOrNull();
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    @Override
    public int size() {
        Map delegate = delegateOrNull();
        return delegate != null ? delegate.size() : this.size;
    }

    @Override
    public void clear() {
        if (needsAllocArrays()) {
            return;
        }
        this.metadata += 32;
        Map delegate = delegateOrNull();
        if (delegate != null) {
            delegate.clear();
            this.table = null;
        } else {
            Arrays.fill(this.keys, 0, this.size, null);
            Arrays.fill(this.values, 0, this.size, null);
            Arrays.fill((int[]) this.table, 0);
            Arrays.fill(this.entries, 0, this.size, 0);
        }
        this.size = 0;
    }

    @Override
    public Set entrySet() {
        return new MapViewSet(this, 0);
    }

    @Override
    public Set keySet() {
        return new MapViewSet(this, 1);
    }

    @Override
    public Collection values() {
        return new ViewCollection(1, this);
    }
}
