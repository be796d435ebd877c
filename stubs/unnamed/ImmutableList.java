package unnamed;

/** Collection-library piece: an immutable list that holds its own elements (ExoMediaItemBuilder also covers views). */
public abstract class ImmutableList extends ExoMediaItemBuilder {
    // The empty list.
    public static final DefaultList DEFAULT = new DefaultList(new Object[0], 0);

    /** The list itself when it is immutable already, else an immutable copy. */
    public static ImmutableList copyOf(java.util.Collection elements) {
        return elements instanceof ImmutableList ? (ImmutableList) elements : new DefaultList(elements.toArray(), elements.size());
    }
}
