package unnamed;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Media engine piece: the player's listeners and the events queued for them. flushEvents runs each queued event on
 * every listener, then tells each listener which events happened together.
 */
public final class ListenerQueue {
    public final CopyOnWriteArraySet listeners = new CopyOnWriteArraySet();
    private final ArrayList queuedFlags = new ArrayList();
    private final ArrayList queuedEvents = new ArrayList();

    public void add(PlayerListener listener) {
        listeners.add(listener);
    }

    /** Queues an event under its event code; event may be null when only the code is reported. */
    public void queueEvent(int eventFlag, Consumer event) {
        queuedFlags.add(eventFlag);
        queuedEvents.add(event);
    }

    /** Queues the event and runs it at once. */
    public void sendEvent(int eventFlag, Consumer event) {
        queueEvent(eventFlag, event);
        flushEvents();
    }

    public void flushEvents() {
        if (queuedFlags.isEmpty()) {
            return;
        }
        int[] flags = new int[queuedFlags.size()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = (Integer) queuedFlags.get(i);
        }
        ArrayList events = new ArrayList(queuedEvents);
        queuedFlags.clear();
        queuedEvents.clear();
        for (Object listener : listeners) {
            for (Object event : events) {
                if (event != null) {
                    ((Consumer) event).accept(listener);
                }
            }
            ((PlayerListener) listener).onPlaybackStateChanged(new PlayerEvents(flags));
        }
    }
}
