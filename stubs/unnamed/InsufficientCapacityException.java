package unnamed;

/** Media engine piece: thrown when a buffer is too small and may not grow. */
public final class InsufficientCapacityException extends IllegalStateException {
    public InsufficientCapacityException(String message) {
        super(message);
    }
}
