package unnamed;

/** Library piece: the value that a ValueHolder holds. */
public class ValueWrapper {
}
