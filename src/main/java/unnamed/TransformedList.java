/*
 * List view over a backing list whose elements pass through a transformer during iteration. Size
 * comes from the backing list, and range removal clears that span in the backing list.
 */
package unnamed;

import java.io.Serializable;
import java.util.AbstractSequentialList;
import java.util.List;
import java.util.ListIterator;

public final class TransformedList extends AbstractSequentialList implements Serializable {
    public final List backing;
    public final Transformer transform;

    public TransformedList(List list, Transformer transformer) {
        // getClass() throws NullPointerException for a null list, so construction fails early.
        list.getClass();
        this.backing = list;
        this.transform = transformer;
    }

    @Override // java.util.AbstractSequentialList, java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int i) {
        // Positional access in a sequential list goes through this iterator, which wraps the
        // backing list's iterator at the same index.
        return new TransformedListIterator(this, this.backing.listIterator(i), 1);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int i, int i2) {
        this.backing.subList(i, i2).clear();
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final int size() {
        return this.backing.size();
    }
}
