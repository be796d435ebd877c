package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap<K, V> extends LinkedHashMap<K, V> {
    public final int maxEntries;

    public LruMap(int initialCapacity) {
        // With access order off, entries stay in insertion order.
        super(initialCapacity, 1.0f, false);
        // The limit is fixed; the argument only sets the initial capacity.
        this.maxEntries = 4;
    }

    /**
     * Evicts the oldest-inserted entry once a put brings the map to 5, so it holds at most 4
     * entries. Reads do not affect eviction.
     */
    @Override
    public boolean removeEldestEntry(Map.Entry<K,V> entry) {
        return size() > maxEntries;
    }
}
