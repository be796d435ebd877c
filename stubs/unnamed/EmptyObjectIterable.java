package unnamed;

import java.util.Iterator;

/** Kotlin-runtime piece: the sequence with no values. */
public final class EmptyObjectIterable implements ObjectIterable {
    public static final EmptyObjectIterable INSTANCE = new EmptyObjectIterable();

    @Override
    public Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
