package unnamed;

import java.util.concurrent.CopyOnWriteArraySet;

/** Media engine piece: a set of player listeners called on one thread (through messages), with a call at the end of each round. */
public final class Dispatcher {
    public final CopyOnWriteArraySet subscribers = new CopyOnWriteArraySet();
    public Listener listener;
    public HandlerMessenger messages;

    /** Called for each listener at the end of a round with the events collected for it. */
    public interface Listener {
        void deliver(Object key, StreamResult events);
    }
}
