/*
 * Returns an Iterable's size when it is a Collection and 10 otherwise, and callers use the result
 * as an initial list capacity.
 */
package unnamed;

import java.util.Collection;

public abstract class IterableUtils extends CollectionsKt__CollectionsKt {
    public static int collectionSizeOrDefault(Iterable iterable) {
        int n = iterable instanceof Collection ? ((Collection)iterable).size() : 10;
        return n;
    }
}
