package unnamed;

import java.util.Iterator;

/** Collection-library piece: base of an iterator that cannot remove (Iterator's own remove already refuses). */
public abstract class UB implements Iterator {
}
