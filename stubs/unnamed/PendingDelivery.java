package unnamed;

import java.util.ArrayDeque;

/** Library piece: a value waiting in its owner's queue to be handed to listener once; released after that. */
public final class PendingDelivery {
    public final Owner owner;
    public final ValueListener listener;
    public final Object value;
    public boolean released;

    public PendingDelivery(Owner owner, ValueListener listener, Object value) {
        this.owner = owner;
        this.listener = listener;
        this.value = value;
    }

    /** The queue of deliveries not yet made. */
    public static final class Owner {
        public final ArrayDeque<PendingDelivery> queue = new ArrayDeque<>();
    }
}
