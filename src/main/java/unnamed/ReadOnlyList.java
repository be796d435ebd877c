/*
 * Abstract read-only List: every mutating method throws UnsupportedOperationException, and the
 * queries are built on iterator(), the list iterators and the abstract computeSize(), which both
 * size() and isEmpty() go through. Subclasses must supply computeSize and get, since get is not
 * implemented here. equals and hashCode work element by element in order, so an instance equals
 * any List holding the same elements in the same order.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public abstract class ReadOnlyList implements List, Collection, ReadOnlyListBase {

    @Override
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public boolean contains(Object element) {
        // An empty list answers false without creating an iterator; otherwise elements are
        // compared in order with Intrinsics.areEqual until one matches.
        if (!isEmpty()) {
            Iterator it = iterator();
            while (true) {
                if (!it.hasNext()) {
                    return false;
                }
                if (Intrinsics.areEqual(it.next(), element)) {
                    return true;
                }
            }
        } else {
            return false;
        }
    }

    @Override
    public final boolean containsAll(Collection elements) {
        Intrinsics.checkNotNullParameter(elements, "elements");
        // An empty argument is trivially contained, so the result is true; otherwise the first
        // element that contains does not find gives false.
        if (!elements.isEmpty()) {
            Iterator it = elements.iterator();
            while (it.hasNext()) {
                Object element = it.next();
                if (!contains(element)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final boolean equals(Object other) {
        boolean z;
        if (other == this) {
            z = true;
        } else {
            // Any List may be equal, not only another ReadOnlyList; other is cast to Collection
            // only after this check.
            z = other instanceof List;
        }
        if (z) {
            Collection other2 = (Collection) other;
            Intrinsics.checkNotNullParameter(other2, "other");
            // Sizes are compared first, so the element loop never calls next() on other beyond its
            // end.
            if (computeSize() == other2.size()) {
                Iterator another = other2.iterator();
                Iterator it = iterator();
                while (it.hasNext()) {
                    if (!Intrinsics.areEqual(it.next(), another.next())) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = 1;
        Iterator it = iterator();
        while (it.hasNext()) {
            Object o = it.next();
            // Standard list hash: result = 31 * result + element hash, with null counted as 0. For
            // elements 1 and 2 that gives 31 * (31 * 1 + 1) + 2 = 994.
            int i = result * 31;
            result = i + (o != null ? o.hashCode() : 0);
        }
        return result;
    }

    @Override
    public int indexOf(Object element) {
        Iterator it = iterator();
        int index = 0;
        // Scans forward from index 0 and returns the first position whose element equals the
        // argument, or -1 once the elements run out.
        while (true) {
            if (it.hasNext()) {
                if (Intrinsics.areEqual(it.next(), element)) {
                    return index;
                }
                index++;
            } else {
                return -1;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return computeSize() == 0;
    }

    @Override
    public Iterator iterator() {
        return new MultiTypeIterator(0, this);
    }

    @Override
    public int lastIndexOf(Object element) {
        // Starts a list iterator after the last element and walks backwards; once previous()
        // returns a match, nextIndex() is that element's own index.
        ListIterator iterator = listIterator(size());
        while (iterator.hasPrevious()) {
            if (Intrinsics.areEqual(iterator.previous(), element)) {
                return iterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean removeAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean retainAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final int size() {
        return computeSize();
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public Object[] toArray() {
        return Closeables.toArray(this);
    }

    @Override
    public final String toString() {
        // Joins the elements with ", " inside square brackets, each element rendered through a
        // ListenerRegistration built with this list.
        return ListUtils.joinToString(this, ", ", "[", "]", new ListenerRegistration(0, this), 24);
    }

    @Override
    public final boolean add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }

    @Override
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public Object[] toArray(Object[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        return Closeables.toArray(this, array);
    }

    /**
     * Element count reported by size() and isEmpty() and compared against the other list's size in
     * equals.
     */
    public abstract int computeSize();
}
