package unnamed;

import java.util.Iterator;

/** Collection-library piece (Guava's UnmodifiableIterator): base of an iterator that cannot remove (Iterator's own remove already refuses). */
public abstract class UnmodifiableIterator implements Iterator {
}
