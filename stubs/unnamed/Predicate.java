package unnamed;

/** Collection-library piece: a yes/no test of a value. */
public interface Predicate {
    boolean apply(Object input);
}
