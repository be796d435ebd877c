package unnamed;

import java.util.AbstractList;

/** Collection-library piece: the keys (offset 0) or values (offset 1) of an alternating array as a list. */
public final class KeyList extends AbstractList {
    public final Object[] keysAndValues;
    public final int offset;
    public final int size;

    public KeyList(Object[] keysAndValues, int offset, int size) {
        this.keysAndValues = keysAndValues;
        this.offset = offset;
        this.size = size;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " of " + size);
        }
        return keysAndValues[2 * index + offset];
    }

    @Override
    public int size() {
        return size;
    }
}
