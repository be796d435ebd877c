package unnamed;

import java.util.List;

/** Grab-bag: the Kotlin runtime's collection helpers (kotlin.collections.CollectionsKt). */
public final class CollectionsKt {
    private CollectionsKt() {
    }

    /** The last element of list. */
    public static Object last(List list) {
        return ListUtils.last(list);
    }

    /** The elements as a set, in first-seen order. */
    public static <T> java.util.Set<T> toSet(Iterable<T> elements) {
        java.util.LinkedHashSet<T> set = new java.util.LinkedHashSet<>();
        for (T element : elements) {
            set.add(element);
        }
        return set;
    }

    /** The elements as a sequence (asSequence). */
    public static IterableSequence asSequence(Iterable elements) {
        return new IterableSequence(elements);
    }

    /** The first element, or null when the list is empty. */
    public static Object firstOrNull(List list) {
        return ListUtils.firstOrNull(list);
    }
}
