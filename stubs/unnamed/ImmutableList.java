package unnamed;

import java.util.Collection;

/** Collection-library piece: an immutable list that holds its own elements (ExoMediaItemBuilder also covers views). */
public abstract class ImmutableList extends ExoMediaItemBuilder {
    // The empty list.
    public static final DefaultList DEFAULT = new DefaultList(new Object[0], 0);

    /** The list itself when it is already a whole immutable list, otherwise a copy; null elements are refused. */
    public static ImmutableList copyOf(Collection elements) {
        if (elements instanceof ImmutableList && !((ImmutableList) elements).isPartialView()) {
            return (ImmutableList) elements;
        }
        Object[] array = elements.toArray();
        for (Object element : array) {
            if (element == null) {
                throw new NullPointerException("null element in " + elements.getClass().getSimpleName());
            }
        }
        return array.length == 0 ? ImmutableObjectArray.EMPTY : new ImmutableObjectArray(array.length, array);
    }
}
