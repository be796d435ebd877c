package unnamed;

/** Library piece: the callback a ListenerRegistry holds; the code only stores it. */
public interface ListenerCallback {
}
