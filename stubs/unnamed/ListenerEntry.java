package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media engine piece: the event listeners of a media source, bound to one window and period; and,
 * made with an expected size, the collection library's builder of an immutable map.
 */
public final class ListenerEntry {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final Object mediaPeriodId;

    public ListenerEntry(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }

    // The builder's entries, in the order put.
    public java.util.LinkedHashMap entries;

    public ListenerEntry(int expectedSize) {
        this.listeners = null;
        this.windowIndex = -1;
        this.mediaPeriodId = null;
        this.entries = new java.util.LinkedHashMap(MapCapacity.forSize(expectedSize));
    }

    public ListenerEntry put(Object key, Object value) {
        entries.put(key, value);
        return this;
    }

    public FrozenMap build() {
        return new FrozenMap(entries);
    }
}
