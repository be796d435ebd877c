package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stand-in for the Kotlin runtime's set helpers. */
public final class ArraySets {
    private ArraySets() {
    }

    /** A new set with the elements of both, in order. */
    public static Set plus(Set set, Collection elements) {
        Set result = new LinkedHashSet(set);
        result.addAll(elements);
        return result;
    }
}
