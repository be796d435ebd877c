package unnamed;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;

/** Stand-in for the Kotlin runtime's list helpers. */
public final class ListHelpers {
    private ListHelpers() {
    }

    /** Removes every element for which the predicate gives true; true when any was removed. */
    public static boolean removeAll(List list, Function1<Object, Object> predicate) {
        boolean removed = false;
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            if (Boolean.TRUE.equals(predicate.invoke(it.next()))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }
}
