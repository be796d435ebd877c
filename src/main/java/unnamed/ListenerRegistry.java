/*
 * Holds an owner, a callback that starts null, an active flag that starts false, and a
 * copy-on-write listener list whose iterators see a snapshot, so the list can change while it is
 * being walked.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenerRegistry {
    public ListenerCallback callback;
    public final ListenerHost owner;
    public boolean active;
    public final CopyOnWriteArrayList listeners;

    public ListenerRegistry(ListenerHost owner) {
        this.owner = owner;
        this.active = false;
        this.listeners = new CopyOnWriteArrayList<>();
    }
}
