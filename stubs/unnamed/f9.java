package unnamed;

import java.util.List;

/** Grab-bag: the Kotlin runtime's collection helpers, under their obfuscated names. */
public final class f9 {
    private f9() {
    }

    /** The last element of list. */
    public static Object M0(List list) {
        return ListUtils.last(list);
    }

    /** The elements as a set, in first-seen order. */
    public static <T> java.util.Set<T> W0(Iterable<T> elements) {
        java.util.LinkedHashSet<T> set = new java.util.LinkedHashSet<>();
        for (T element : elements) {
            set.add(element);
        }
        return set;
    }

    /** The elements as a sequence (asSequence). */
    public static IterableSequence C0(Iterable elements) {
        return new IterableSequence(elements);
    }

    /** The first element, or null when the list is empty. */
    public static Object I0(List list) {
        return ListUtils.firstOrNull(list);
    }
}
