package unnamed;

/** Library piece: the owner a BoundTask is bound to; the code only stores it. */
public interface TaskOwner {
}
