package unnamed;

/** Grab-bag: the Kotlin runtime's list helpers, under the names the decompiled code calls. */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Joins the elements, each through transform when there is one. Set bits of defaults drop an
     * argument for its default: 2 prefix (""), 4 postfix (""), 32 transform (none).
     */
    public static String joinToString(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix, Hh transform, int defaults) {
        if ((defaults & 2) != 0) {
            prefix = "";
        }
        if ((defaults & 4) != 0) {
            postfix = "";
        }
        if ((defaults & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder(prefix);
        int count = 0;
        for (Object element : elements) {
            if (++count > 1) {
                sb.append(separator);
            }
            sb.append(transform != null ? transform.b(element) : element);
        }
        return sb.append(postfix).toString();
    }

    /** The elements as a set in their order, duplicates dropped. */
    public static java.util.Set toSet(java.util.Collection elements) {
        return new java.util.LinkedHashSet(elements);
    }

    /** A new modifiable list with the same elements. */
    public static java.util.ArrayList mutableCopy(java.util.Collection elements) {
        return new java.util.ArrayList(elements);
    }
}
