package unnamed;

/** Library piece: receives the value of a PendingDelivery. */
public interface ValueListener {
    void deliver(Object value);
}
