package unnamed;

/** Library piece: the common base type that Interactive, Listener, Retainable and Tagged only give other names. */
public interface BaseListener {
}
