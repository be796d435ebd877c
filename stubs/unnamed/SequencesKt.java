package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Grab-bag: the Kotlin runtime's sequence helpers (kotlin.sequences.SequencesKt). */
public final class SequencesKt {
    private SequencesKt() {
    }

    /** The sequence without its null values (filterNotNull). */
    public static ObjectIterable filterNotNull(ObjectIterable sequence) {
        return () -> new Iterator() {
            final Iterator source = sequence.iterator();
            Object next;

            @Override
            public boolean hasNext() {
                while (next == null && source.hasNext()) {
                    next = source.next();
                }
                return next != null;
            }

            @Override
            public Object next() {
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                Object value = next;
                next = null;
                return value;
            }
        };
    }

    /** The first n values of the sequence (take). */
    public static ObjectIterable take(ObjectIterable sequence, int n) {
        return new SlicedSequence(sequence, n, 1);
    }

    /** The values of the sequence in a list (toList). */
    public static List toList(ObjectIterable sequence) {
        ArrayList list = new ArrayList();
        for (Iterator it = sequence.iterator(); it.hasNext(); ) {
            list.add(it.next());
        }
        return list;
    }
}
