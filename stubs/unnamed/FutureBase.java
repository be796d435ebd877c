package unnamed;

/** Collection-library piece: a future, whose value, waiters and listeners AtomicReferenceUpdaters swap atomically. */
public abstract class FutureBase {
}
