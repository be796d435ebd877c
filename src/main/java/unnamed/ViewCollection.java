/*
 * Presents the values of a backing container as a Collection whose behaviour depends on kind: 0
 * reads a MultiMapSource cast to Mixer, 1 a CompactHashMap, and any other value a plain Map. Size,
 * clearing and iteration go directly to the source, and removals write through to it. Operations
 * without a case for the current kind fall back to AbstractCollection, which works through
 * iterator(), so their removals depend on what the chosen iterator supports.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Collection view over the values of a backing source; kind 0 is a multimap,
 * kind 1 a compact map and kind 2 a plain map.
 */
public final class ViewCollection extends AbstractCollection {
    public final int kind;
    public final Object source;

    /**
     * kind must match the runtime type of the source, or the first operation fails with a
     * ClassCastException.
     */
    public ViewCollection(int kindValue, Serializable serializable) {
        super();
        kind = kindValue;
        this.source = serializable;
    }

    public ViewCollection(Map map) {
        super();
        kind = 2;
        // Calling getClass() makes a null map fail here at construction instead of later.
        map.getClass();
        this.source = map;
    }

    @Override
    public final void clear() {
        switch (kind) {
            case 0 -> ((Mixer) ((MultiMapSource) source)).clearAll();
            case 1 -> ((CompactHashMap) source).clear();
            default -> ((Map) source).clear();
        }
    }

    @Override
    public boolean contains(Object o) {
        switch (kind) {
            case 0 -> {
                // For a multimap, a value is present if any of its per-key collections contains
                // it.
                for (Collection collection : (Collection<Collection>) ((MultiMapSource) source).asMap().values()) {
                    if (collection.contains(o)) {
                        return true;
                    }
                }
                return false;
            }
            case 2 -> {
                return ((Map) source).containsValue(o);
            }
            default -> {
                // Kind 1 has no direct value lookup, so this scans linearly through iterator().
                return super.contains(o);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        switch (kind) {
            case 2 -> {
                return ((Map) source).isEmpty();
            }
            default -> {
                return super.isEmpty();
            }
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0 -> {
                Mixer mixer = (Mixer) ((MultiMapSource) source);
                mixer.getClass();
                return new MultiValueIterator(mixer);
            }
            case 1 -> {
                CompactHashMap mapSource = (CompactHashMap) source;
                // When the compact map has a delegate map, its values are iterated directly;
                // otherwise a CompactHashMapIterator reads the compact storage.
                Map map = mapSource.delegateOrNull();
                return map != null ? map.values().iterator() : new CompactHashMapIterator(mapSource, 2);
            }
            default -> {
                // Plain-map values are reached through the entry iterator, so removal through this
                // iterator depends on the entry set's support.
                Iterator iterator = ((Map) source).entrySet().iterator();
                return new EntryValueIterator(iterator);
            }
        }
    }

    @Override
    public boolean remove(Object o) {
        switch (kind) {
            case 2 -> {
                try {
                    // The iterator-based removal is tried first. If it is unsupported, the entries
                    // are scanned and only the first entry whose value matches by
                    // AbstractRecord.equal is removed by key.
                    return super.remove(o);
                } catch (UnsupportedOperationException unused) {
                    Map map = (Map) source;
                    Iterator entryIterator = map.entrySet().iterator();
                    Map.Entry entry;
                    do {
                        if (!entryIterator.hasNext()) {
                            return false;
                        }
                        entry = (Map.Entry) entryIterator.next();
                    } while (!AbstractRecord.equal(o, entry.getValue()));
                    map.remove(entry.getKey());
                    return true;
                }
            }
            default -> {
                return super.remove(o);
            }
        }
    }

    @Override
    public boolean removeAll(Collection collection) {
        switch (kind) {
            case 2 -> {
                try {
                    // A null argument is rejected up front, before any removal starts.
                    collection.getClass();
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    Map mapSource = (Map) source;
                    // Keys whose values are in the argument are collected and then removed
                    // together. For example, with {a=1, b=2, c=1}, removeAll([1]) removes a and c
                    // and returns true.
                    HashSet keySet = new HashSet();
                    Set entrySet = mapSource.entrySet();
                    Iterator entryIterator = entrySet.iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        if (collection.contains(entry.getValue())) {
                            keySet.add(entry.getKey());
                        }
                    }
                    return mapSource.keySet().removeAll(keySet);
                }
            }
            default -> {
                return super.removeAll(collection);
            }
        }
    }

    @Override
    public boolean retainAll(Collection collection) {
        switch (kind) {
            case 2 -> {
                try {
                    collection.getClass();
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    Map mapSource = (Map) source;
                    // Keeps only the keys whose values are in the argument. With {a=1, b=2, c=1},
                    // retainAll([1]) removes b and returns true.
                    HashSet keySet = new HashSet();
                    Set entrySet = mapSource.entrySet();
                    Iterator entryIterator = entrySet.iterator();
                    while (entryIterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) entryIterator.next();
                        if (collection.contains(entry.getValue())) {
                            keySet.add(entry.getKey());
                        }
                    }
                    return mapSource.keySet().retainAll(keySet);
                }
            }
            default -> {
                return super.retainAll(collection);
            }
        }
    }

    @Override
    public final int size() {
        switch (kind) {
            case 0 -> {
                // The multimap's running totalSize counter is used, so it must count values across
                // all keys.
                return ((Mixer) ((MultiMapSource) source)).totalSize;
            }
            case 1 -> {
                return ((CompactHashMap) source).size();
            }
            default -> {
                return ((Map) source).size();
            }
        }
    }
}
