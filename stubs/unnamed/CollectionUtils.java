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
}
