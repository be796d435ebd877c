/*
 * Hands out ints from first, step apart, and marks itself exhausted once it has returned last.
 */
package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;

/** Kotlin-runtime piece: iterator over the ints of an IntProgression; nextInt hands them out unboxed. */
public final class IntIter implements Iterator {
    public final int last;
    public final int step;
    public boolean hasNext;
    public int next;

    public IntIter(int first, int last, int step) {
        this.last = last;
        this.step = step;
        this.hasNext = step > 0 ? first <= last : first >= last;
        this.next = this.hasNext ? first : last;
    }

    @Override
    public boolean hasNext() {
        return this.hasNext;
    }

    @Override
    public Object next() {
        return nextInt();
    }

    public int nextInt() {
        int value = this.next;
        if (value == this.last) {
            if (!this.hasNext) {
                throw new NoSuchElementException();
            }
            this.hasNext = false;
        } else {
            this.next += this.step;
        }
        return value;
    }
}
