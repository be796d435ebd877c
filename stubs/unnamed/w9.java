package unnamed;

import java.io.Serializable;
import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Collection-library piece: a compact hash map. Entry index keeps its key in keys, its value in
 * values and, in entries, the high bits of its hash with the 1-based index of the next entry of its
 * bucket; i holds each bucket's first entry (0 for none). Once i holds a Map, that map stands in.
 */
public class w9 extends AbstractMap implements Serializable {
    /** What g returns for an absent key. */
    public static final Object r = new Object();
    public Object i;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    /** Modification count from bit 5 up, the number of bucket bits below. */
    public int m;
    public int n;

    public Map b() {
        return this.i instanceof Map ? (Map) this.i : null;
    }

    public int c() {
        return (1 << (this.m & 31)) - 1;
    }

    /** Index of key's entry, or -1. */
    public int d(Object key) {
        if (f()) {
            return -1;
        }
        int hash = Objects.hashCode(key);
        int mask = c();
        int next = ((int[]) this.i)[hash & mask];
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
    public void e(int index, int mask) {
        int last = size() - 1;
        if (index < last) {
            Object key = this.keys[last];
            this.keys[index] = key;
            this.values[index] = this.values[last];
            this.entries[index] = this.entries[last];
            int[] table = (int[]) this.i;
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

    public boolean f() {
        return this.i == null;
    }

    /** Removes key's entry and returns its value, or r when there is none. */
    public Object g(Object key) {
        if (f()) {
            return r;
        }
        int mask = c();
        int index = Ir.V(key, null, mask, this.i, h(), i(), null);
        if (index == -1) {
            return r;
        }
        Object value = this.values[index];
        e(index, mask);
        this.n--;
        this.m += 32;
        return value;
    }

    public int[] h() {
        return Objects.requireNonNull(this.entries);
    }

    public Object[] i() {
        return Objects.requireNonNull(this.keys);
    }

    public Object[] j() {
        return Objects.requireNonNull(this.values);
    }

    @Override
    public boolean containsKey(Object key) {
        Map delegate = b();
        return delegate != null ? delegate.containsKey(key) : d(key) != -1;
    }

    @Override
    public int size() {
        Map delegate = b();
        return delegate != null ? delegate.size() : this.n;
    }

    @Override
    public void clear() {
        if (f()) {
            return;
        }
        this.m += 32;
        Map delegate = b();
        if (delegate != null) {
            delegate.clear();
            this.i = null;
        } else {
            Arrays.fill(this.keys, 0, this.n, null);
            Arrays.fill(this.values, 0, this.n, null);
            Arrays.fill((int[]) this.i, 0);
            Arrays.fill(this.entries, 0, this.n, 0);
        }
        this.n = 0;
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
