package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

/** Grab-bag: the Kotlin runtime's collection helpers, under their obfuscated names. */
public final class f9 {
    private f9() {
    }

    /** The last element of list. */
    public static Object M0(List list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }
}
