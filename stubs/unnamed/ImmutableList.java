package unnamed;

/** Collection-library piece: an immutable list that holds its own elements (ExoMediaItemBuilder also covers views). */
public abstract class ImmutableList extends ExoMediaItemBuilder {
    // The empty list.
    public static final DefaultList DEFAULT = new DefaultList(new Object[0], 0);
}
