package unnamed;

/** Library piece: the owner of a ListenerRegistry; the code only stores it. */
public interface ListenerHost {
}
