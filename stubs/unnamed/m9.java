package unnamed;

import java.util.Iterator;

/** Kotlin-runtime piece: the sequence of an iterable's elements (asSequence). */
public final class m9 implements ObjectIterable {
    public final Iterable elements;

    public m9(Iterable elements) {
        this.elements = elements;
    }

    @Override
    public Iterator iterator() {
        return elements.iterator();
    }
}
