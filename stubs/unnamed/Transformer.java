package unnamed;

/** Collection-library piece: a function from one value to another. */
public interface Transformer {
    Object apply(Object input);
}
