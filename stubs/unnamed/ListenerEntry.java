package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/** Media engine piece: the event listeners of a media source, bound to one window and period. */
public final class ListenerEntry {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    public final Object mediaPeriodId;

    public ListenerEntry(CopyOnWriteArrayList listeners, int windowIndex, MediaPeriodId mediaPeriodId) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
