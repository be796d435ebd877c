package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Set;

/** Collections-library piece: set helpers (a filtered live view, the set hash). */
public final class CollectionHelpers {
    private CollectionHelpers() {
    }

    /** A view of the elements that pass the predicate; later changes to the set show through. */
    public static Set filter(Set unfiltered, Predicate predicate) {
        // The view is read-only: add throws UnsupportedOperationException, as do remove and clear
        // on a matching element, while the collections library's filtered set adds passing
        // elements to the backing set and removes through it.
        return new AbstractSet() {
            @Override
            public Iterator iterator() {
                Iterator source = unfiltered.iterator();
                return new Iterator() {
                    Object next;
                    boolean ready;

                    @Override
                    public boolean hasNext() {
                        while (!ready && source.hasNext()) {
                            Object candidate = source.next();
                            if (predicate.apply(candidate)) {
                                next = candidate;
                                ready = true;
                            }
                        }
                        return ready;
                    }

                    @Override
                    public Object next() {
                        if (!hasNext()) {
                            throw new NoSuchElementException();
                        }
                        ready = false;
                        return next;
                    }
                };
            }

            @Override
            public int size() {
                int size = 0;
                for (Object element : unfiltered) {
                    if (predicate.apply(element)) {
                        size++;
                    }
                }
                return size;
            }
        };
    }

    /** The sum of the element hashes, as Set.hashCode defines it. */
    public static int hashCodeOf(Set set) {
        int hash = 0;
        for (Object element : set) {
            hash += element != null ? element.hashCode() : 0;
        }
        return hash;
    }
}
