package unnamed;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** Kotlin-runtime piece: list iterator of a ReadOnlyList, starting before index; it cannot change the list. */
public final class ReadOnlyListIterator extends MultiTypeIterator implements ListIterator<Object> {
    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(0, list);
        if (index < 0 || index > list.size()) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + list.size());
        }
        this.position = index;
    }

    @Override
    public boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        this.position--;
        return ((ReadOnlyList) this.source).get(this.position);
    }

    @Override
    public int nextIndex() {
        return this.position;
    }

    @Override
    public int previousIndex() {
        return this.position - 1;
    }

    @Override
    public void set(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void add(Object element) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
