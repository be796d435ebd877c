/*
 * Acts as the entry set of an AsMap on top of BaseSet. Membership and size come from the submap's
 * entry set, iteration uses AsMapIterator, and clear and isEmpty are passed to the map. removeAll
 * and retainAll first try BaseSet's versions and fall back to per-entry work when those throw
 * UnsupportedOperationException.
 */
package unnamed;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Entry view over map. Reads go through map.submap, while removals go through map.owner, and removals keep
 * mixer.totalSize in step.
 */
public final class EntrySet extends BaseSet {
    public final AsMap map;

    public EntrySet(AsMap baseMap) {
        this.map = baseMap;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object obj) {
        Collection collectionEntrySet = this.map.submap.entrySet();
        // Fails with NullPointerException here, outside the try, if the entry set is null.
        collectionEntrySet.getClass();
        try {
            return collectionEntrySet.contains(obj);
        } catch (ClassCastException | NullPointerException unused) {
            // A backing map that rejects the object's type or a null counts as not containing it.
            return false;
        }
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new AsMapIterator(this.map);
    }

    @Override
    public final boolean remove(Object obj) {
        Collection collection;
        // The contains check means only entries really present lead to removal.
        if (!contains(obj)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Objects.requireNonNull(entry);
        Mixer mixer = this.map.owner;
        Object key = entry.getKey();
        Map map = mixer.multimap;
        map.getClass();
        try {
            // Removes the key's whole collection of values from the owner's multimap, not just one
            // value.
            collection = (Collection) map.remove(key);
        } catch (ClassCastException | NullPointerException unused) {
            collection = null;
        }
        Collection collection2 = collection != null ? collection : null;
        if (collection2 == null) {
            // Still true: contains already found the entry, even though the multimap had no
            // collection.
            return true;
        }
        // The size is taken before clearing, so mixer.totalSize drops by the number of values removed.
        // Three values lower it by 3.
        int size = collection2.size();
        collection2.clear();
        mixer.totalSize -= size;
        return true;
    }

    @Override
    public final boolean removeAll(Collection elements) {
        try {
            elements.getClass();
            return super.removeAll(elements);
        } catch (UnsupportedOperationException unused) {
            boolean zRemove = false;
            for (Object obj : elements) {
                // |= keeps going without short-circuiting, so every element is tried.
                zRemove |= remove(obj);
            }
            return zRemove;
        }
    }

    @Override
    public final boolean retainAll(Collection elements) {
        try {
            elements.getClass();
            return super.retainAll(elements);
        } catch (UnsupportedOperationException unused) {
            // capacity that holds all keys without rehashing
            int size = elements.size();
            int capacity;
            // Worked sizes: 2 gives 3; 6 gives ceil(8.0) = 8; 2^30 or more gives
            // Integer.MAX_VALUE.
            if (size < 3) {
                Checks.checkNonnegative(size, "expectedSize");
                capacity = size + 1;
            } else if (size < 1073741824) {
                capacity = (int) Math.ceil(size / 0.75d);
            } else {
                capacity = Integer.MAX_VALUE;
            }
            HashSet hashSet = new HashSet(capacity);
            for (Object obj : elements) {
                // Collects keys of present entries; retaining those keys keeps or drops each key's
                // values as a whole.
                if (contains(obj) && (obj instanceof Map.Entry)) {
                    hashSet.add(((Map.Entry) obj).getKey());
                }
            }
            return this.map.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.map.submap.size();
    }
}
