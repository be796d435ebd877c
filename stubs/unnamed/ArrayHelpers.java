package unnamed;

import java.util.List;

/** Grab-bag: the Kotlin runtime's array and list helpers, under the names the decompiled code calls. */
public final class ArrayHelpers {
    private ArrayHelpers() {
    }

    public static int lastIndex(List list) {
        return list.size() - 1;
    }

    /** A read-only list of the elements. */
    public static <T> List<T> listOf(T[] elements) {
        return java.util.Collections.unmodifiableList(java.util.Arrays.asList(elements));
    }

    /** Thrown when an index counted past Integer.MAX_VALUE. */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }
}
