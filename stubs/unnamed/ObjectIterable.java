package unnamed;

import java.util.Iterator;

/** Kotlin-runtime piece: a sequence, a lazily walked series of values. */
public interface ObjectIterable {
    Iterator iterator();
}
