package unnamed;

import java.util.Iterator;

/** Stand-in for the Kotlin runtime's constrained-once sequence: it can be walked a single time. */
public final class LineSequence implements ObjectIterable {
    public ObjectIterable source;

    public LineSequence(ObjectIterable source) {
        this.source = source;
    }

    @Override
    public synchronized Iterator iterator() {
        ObjectIterable sequence = source;
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        source = null;
        return sequence.iterator();
    }
}
