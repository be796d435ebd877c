package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin-runtime piece: iterator of a SlicedSequence; the first form skips count values, the second stops after count. */
public final class SequenceIterator implements Iterator {
    public final boolean take;
    public final Iterator iterator;
    public int left;

    public SequenceIterator(SlicedSequence sequence) {
        this.take = false;
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
    }

    public SequenceIterator(SlicedSequence sequence, byte unused) {
        this.take = true;
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
    }

    @Override
    public boolean hasNext() {
        if (this.take) {
            return this.left > 0 && this.iterator.hasNext();
        }
        for (; this.left > 0 && this.iterator.hasNext(); this.left--) {
            this.iterator.next();
        }
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        if (this.take) {
            if (this.left == 0) {
                throw new NoSuchElementException();
            }
            this.left--;
            return this.iterator.next();
        }
        for (; this.left > 0 && this.iterator.hasNext(); this.left--) {
            this.iterator.next();
        }
        return this.iterator.next();
    }
}
