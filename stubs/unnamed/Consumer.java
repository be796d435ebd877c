package unnamed;

/** Media engine piece: an action run on a value (a player listener event run on each listener). */
public interface Consumer {
    void accept(Object value);
}
