package unnamed;

/** Concurrency-library piece: whether each cancellation makes its own cause instead of sharing the Outcome constants. */
public final class CancellationConfig {
    public static final boolean noSharedOutcomes = Boolean.getBoolean("guava.concurrent.generate_cancellation_cause");
}
