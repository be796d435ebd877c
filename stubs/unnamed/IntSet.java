package unnamed;

/** Collection-library piece: an immutable set of values. */
public interface IntSet {
    boolean contains(Object value);
}
