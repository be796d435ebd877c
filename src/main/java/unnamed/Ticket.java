/*
 * Holds a timestamp, pinned flag and payload, set once at construction; count is the only mutable
 * field.
 */
package unnamed;

public final class Ticket {

    public final long timestamp;
    public int count;
    public final boolean pinned;
    public final Object payload;

    public Ticket(long timestamp, boolean pinned, long count2, Object obj) {
        this.timestamp = timestamp;
        this.pinned = pinned;
        this.payload = obj;
    }
}
