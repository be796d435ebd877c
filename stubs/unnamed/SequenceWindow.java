package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin-runtime piece: the values of a sequence from position start up to, not including, end. */
public final class SequenceWindow implements ObjectIterable {
    public final ObjectIterable sequence;
    public final int start;
    public final int end;

    /**
     * Unlike the Kotlin runtime, which throws IllegalArgumentException when start or end is
     * negative or end is below start, this stub checks neither index.
     */
    public SequenceWindow(ObjectIterable sequence, int start, int end) {
        this.sequence = sequence;
        this.start = start;
        this.end = end;
    }

    @Override
    public Iterator iterator() {
        Iterator source = this.sequence.iterator();
        return new Iterator() {
            int position;

            @Override
            public boolean hasNext() {
                for (; this.position < start && source.hasNext(); this.position++) {
                    source.next();
                }
                return this.position < end && source.hasNext();
            }

            @Override
            public Object next() {
                for (; this.position < start && source.hasNext(); this.position++) {
                    source.next();
                }
                if (this.position >= end) {
                    throw new NoSuchElementException();
                }
                this.position++;
                return source.next();
            }
        };
    }
}
