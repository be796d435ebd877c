/*
 * A lazy view of another ObjectIterable that either skips or keeps a leading count of elements,
 * depending on kind. take and drop merge further slicing into one wrapper over the base sequence
 * rather than stacking wrappers.
 */
package unnamed;

import java.util.Iterator;

public final class SlicedSequence implements ObjectIterable, IndexedSequence {
    // 0: skips the first count elements, otherwise: keeps only the first count elements
    public final int kind;
    public final ObjectIterable sequence;
    public final int count;

    public SlicedSequence(ObjectIterable sequence, int count, int kind) {
        this.kind = kind;
        this.sequence = sequence;
        this.count = count;
        // A negative count is rejected after the fields are set, so no instance escapes.
        if (count < 0) {
            throw new IllegalArgumentException("count must be non-negative, but was " + count + ".");
        }
    }

    @Override
    public final ObjectIterable take(int n) {
        switch (kind) {
            case 0: {
                // Skipping count and then taking n is the window from count to count + n; if that
                // sum overflows int it goes negative, and the slice is nested as a take over this
                // instead.
                int k = count + n; if (k < 0) return new SlicedSequence(this, n, 1); return new SequenceWindow(sequence, count, k);
            }
            default:
                // Taking at least count from a take-count slice changes nothing, so this is
                // returned; a smaller n becomes the new limit.
                return n >= count ? this : new SlicedSequence(sequence, n, 1);
        }
    }

    @Override
    public final ObjectIterable drop(int n) {
        switch (kind) {
            case 0: {
                // Two skips merge: skipping 3 and then 4 becomes skipping 7 on the base sequence,
                // and an overflowing sum nests instead.
                int k = count + n;
                if (k < 0) return new SlicedSequence(this, n, 0);
                else return new SlicedSequence(sequence, k, 0);
            }
            default:
                // Skipping n from the first count elements leaves the window from n to count, or
                // nothing once n reaches count.
                return n >= count ? EmptyObjectIterable.INSTANCE : new SequenceWindow(sequence, n, count);
        }
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return new SequenceIterator(this);
            default:
                return new SequenceIterator(this, (byte) 0);
        }
    }
}
