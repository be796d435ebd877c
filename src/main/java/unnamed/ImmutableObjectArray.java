/*
 * Exposes the first length slots of an array as a fixed list. The array is kept by reference, so
 * any change to it shows through the list.
 */
package unnamed;

import java.util.Objects;

/**
 * An immutable list backed by the first {@code length} elements of an array.
 */
public final class ImmutableObjectArray extends ExoMediaItemBuilder {

    /**
     * Shared empty instance with a zero-length array.
     */
    public static final ImmutableObjectArray EMPTY =
            new ImmutableObjectArray(0, new Object[0]);

    public final transient Object[] array;
    public final transient int length;

    /**
     * length must not exceed array.length, and the array may be longer than the list, since only
     * the first length slots are ever read.
     */
    public ImmutableObjectArray(int length, Object[] array) {
        this.array = array;
        this.length = length;
    }

    @Override
    public final Object[] internalArray() {
        return array;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final int internalArrayEnd() {
        return length;
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final Object get(int index) {
        // Rejects indexes outside 0 to length-1 before the array is read, and a null element
        // throws instead of being returned.
        Closeables.checkElementIndex(index, length);
        Object element = array[index];
        Objects.requireNonNull(element);
        return element;
    }

    @Override
    public final int copyInto(int offset, Object[] dst) {
        // Copies the list into dst starting at offset and returns the next free index, so offset 3
        // with length 4 returns 7.
        System.arraycopy(array, 0, dst, offset, length);
        return offset + length;
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

}
