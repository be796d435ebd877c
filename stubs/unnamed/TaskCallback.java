package unnamed;

/** Library piece: the callback a BoundTask is bound to; the code only stores it. */
public interface TaskCallback {
}
