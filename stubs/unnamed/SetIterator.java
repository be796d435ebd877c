package unnamed;

import java.util.Iterator;

/** UI toolkit piece: walks a WeakDelegateSet and can remove the entry it just returned. */
public final class SetIterator implements Iterator {
    public final Iterator iterator;

    public SetIterator(WeakDelegateSet set) {
        this.iterator = set.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public Object next() {
        return this.iterator.next();
    }

    @Override
    public void remove() {
        this.iterator.remove();
    }
}
