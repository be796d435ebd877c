/*
 * Reusable entry holding flags and head and tail profiles; obtain takes one from a shared static
 * pool, or creates a new one when the pool yields null.
 */
package unnamed;

public final class PooledEntry {
    public static final CodecInfoPool pool = new CodecInfoPool(20);
    public int flags;
    public CodecProfile head;
    public CodecProfile tail;

    public static PooledEntry obtain() {
        PooledEntry entry = (PooledEntry) pool.acquire();
        return entry == null ? new PooledEntry() : entry;
    }
}
