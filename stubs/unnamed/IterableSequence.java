package unnamed;

import java.util.Iterator;

/** Kotlin-runtime piece: the sequence of an iterable's elements (what Iterable.asSequence returns). */
public final class IterableSequence implements ObjectIterable {
    public final Iterable elements;

    public IterableSequence(Iterable elements) {
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }
}
