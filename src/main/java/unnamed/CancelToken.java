package unnamed;

/** Marks a running request as cancelled; the work checks it between steps. */
public final class CancelToken {
    public volatile boolean cancelled;
    /** Hooks run once on cancel, such as the cancel of a network call in flight. */
    public final java.util.List<CancelAction> cancellables = new java.util.concurrent.CopyOnWriteArrayList<>();

    public void cancel() {
        cancelled = true;
        for (CancelAction action : cancellables) {
            action.invoke();
        }
    }

    /** Ends the work with AiRequestException once the request was cancelled. */
    public void throwIfCanceled() {
        if (cancelled) {
            throw new AiRequestException();
        }
    }
}
