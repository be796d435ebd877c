package unnamed;

import kotlin.jvm.functions.Function1;

/** Grab-bag: the Kotlin runtime's list helpers, under the names the decompiled code calls. */
public final class ListUtils {
    private ListUtils() {
    }

    /**
     * Joins the elements, each through transform when there is one. Set bits of defaults drop an
     * argument for its default: 2 prefix (""), 4 postfix (""), 32 transform (none).
     */
    public static String joinToString(Iterable elements, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<Object, Object> transform, int defaults) {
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
            sb.append(transform != null ? transform.invoke(element) : element);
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

    /** The first element; an empty collection throws NoSuchElementException. */
    public static Object first(java.util.Collection elements) {
        java.util.Iterator iterator = elements.iterator();
        if (!iterator.hasNext()) {
            throw new java.util.NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    /** The element at index, or null when the index is outside the list. */
    public static Object getOrNull(int index, java.util.List list) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The first element, or null when the list is empty. */
    public static Object firstOrNull(java.util.List list) {
        return list.isEmpty() ? null : list.get(0);
    }

    /** The first n elements (all of them when there are fewer). */
    public static java.util.List take(java.util.List list, int n) {
        return new java.util.ArrayList(list.subList(0, Math.min(n, list.size())));
    }

    /** The elements as a new list sorted with the comparator (a stable sort). */
    public static java.util.List sortedWith(Iterable elements, java.util.Comparator comparator) {
        java.util.List list = toList(elements);
        list.sort(comparator);
        return list;
    }

    /** The elements without repeats, in first-seen order. */
    public static java.util.List distinct(Iterable elements) {
        java.util.LinkedHashSet set = new java.util.LinkedHashSet();
        for (Object element : elements) {
            set.add(element);
        }
        return new java.util.ArrayList(set);
    }

    /** The elements of an iterable (a range, for one) in a new list. */
    public static java.util.List toList(Iterable elements) {
        java.util.ArrayList list = new java.util.ArrayList();
        for (Object element : elements) {
            list.add(element);
        }
        return list;
    }

    /** A new list of the elements, in their order. */
    public static java.util.List toList(java.util.Collection elements) {
        return new java.util.ArrayList(elements);
    }

    /** The last n elements (all of them when there are fewer). */
    public static java.util.List lastN(int n, java.util.List list) {
        return new java.util.ArrayList(list.subList(Math.max(list.size() - n, 0), list.size()));
    }

    /** The elements after the first n (none when there are fewer). */
    public static java.util.List drop(java.util.List list, int n) {
        return new java.util.ArrayList(list.subList(Math.min(n, list.size()), list.size()));
    }

    /** The last element; an empty list throws NoSuchElementException. */
    public static Object last(java.util.List list) {
        if (list.isEmpty()) {
            throw new java.util.NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** A new list of the first list's elements followed by the second's. */
    public static java.util.ArrayList concatLists(java.util.List first, java.util.List second) {
        java.util.ArrayList result = new java.util.ArrayList(first.size() + second.size());
        result.addAll(first);
        result.addAll(second);
        return result;
    }
}
