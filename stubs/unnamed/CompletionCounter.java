package unnamed;

/**
 * Concurrency-library piece: a combined task that waits for a number of other tasks; each one that finishes takes
 * one off remaining (under lock), and the last completes it. A count that goes below zero fails it.
 */
public final class CompletionCounter {
    public final Object lock = new Object();
    public long remaining;
    public boolean cancelled;
    public boolean done;
    public Throwable failure;

    public CompletionCounter(long remaining) {
        this.remaining = remaining;
    }

    public void complete() {
        done = true;
    }

    public void fail(Throwable error) {
        failure = error;
        done = true;
    }
}
