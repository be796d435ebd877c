package unnamed;

import java.util.Collection;

/** Stand-in for the Kotlin runtime's collection helpers. */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The size of a collection, else 10: the initial capacity for a list built from it. */
    public static int sizeOrDefault(Iterable elements) {
        return elements instanceof Collection ? ((Collection) elements).size() : 10;
    }

    /** A new list: the elements, then element. */
    public static java.util.List plus(Collection elements, Object element) {
        java.util.ArrayList result = new java.util.ArrayList(elements.size() + 1);
        result.addAll(elements);
        result.add(element);
        return result;
    }

    /** A new list: the elements, then those of others. */
    public static java.util.List plus(Collection elements, Iterable others) {
        java.util.ArrayList result = new java.util.ArrayList(elements);
        for (Object element : others) {
            result.add(element);
        }
        return result;
    }
}
