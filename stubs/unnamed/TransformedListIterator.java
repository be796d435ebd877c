package unnamed;

import java.util.ListIterator;

/** Collection-library piece: list iterator of a TransformedList; values leave through the list's transform and cannot be set or added. */
public final class TransformedListIterator implements ListIterator {
    public final TransformedList list;
    public final ListIterator backing;

    // Kind 1, a TransformedList's iterator, is the only kind the files make.
    public TransformedListIterator(TransformedList list, ListIterator backing, int kind) {
        this.list = list;
        this.backing = backing;
    }

    @Override
    public boolean hasNext() {
        return this.backing.hasNext();
    }

    @Override
    public Object next() {
        return this.list.transform.apply(this.backing.next());
    }

    @Override
    public boolean hasPrevious() {
        return this.backing.hasPrevious();
    }

    @Override
    public Object previous() {
        return this.list.transform.apply(this.backing.previous());
    }

    @Override
    public int nextIndex() {
        return this.backing.nextIndex();
    }

    @Override
    public int previousIndex() {
        return this.backing.previousIndex();
    }

    @Override
    public void remove() {
        this.backing.remove();
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
