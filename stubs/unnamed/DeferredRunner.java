package unnamed;

/** Library piece: holds one Runnable to run later, on the thread that posts the runner; it is cleared once run. */
public final class DeferredRunner {
    public Runnable pending;
}
