package unnamed;

/** A cached online-AI answer and when it was stored (epoch ms). */
public final class Entry {
    public final long createdAt;
    public final AiSuccess result;

    public Entry(long createdAt, AiSuccess result) {
        this.createdAt = createdAt;
        this.result = result;
    }
}
