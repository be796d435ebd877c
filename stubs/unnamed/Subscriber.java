package unnamed;

/** Media engine piece: one listener of a Dispatcher (key) with the events collected for it since its last call. */
public final class Subscriber {
    public Object key;
    public IntConstant holder;
    // Set when the listener was removed.
    public boolean canceled;
    // Set when events were collected and the listener waits for the end of the round.
    public boolean pending;
}
