package unnamed;

/** Marks a running request as cancelled; the work checks it between steps. */
public final class CancelToken {
    public volatile boolean cancelled;
}
