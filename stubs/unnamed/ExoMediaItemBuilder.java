package unnamed;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * Collection-library piece: an immutable list (AbstractList already refuses changes). A subclass
 * backed by part of an array reports it through internalArray, internalArrayStart and
 * internalArrayEnd; the others report no array.
 */
public abstract class ExoMediaItemBuilder extends AbstractList implements RandomAccess {
    public Object[] internalArray() {
        return null;
    }

    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }

    /** Copies the elements into dst from offset on and returns the index after the last one. */
    public int copyInto(int offset, Object[] dst) {
        for (Object element : this) {
            dst[offset++] = element;
        }
        return offset;
    }

    /** Whether the list is a view of a larger structure rather than all of it. */
    public abstract boolean isPartialView();

    /** The list itself when it is immutable and not a view, otherwise an immutable copy; null elements are refused. */
    public static ExoMediaItemBuilder copyOf(java.util.Collection elements) {
        if (elements instanceof ExoMediaItemBuilder && !((ExoMediaItemBuilder) elements).isPartialView()) {
            return (ExoMediaItemBuilder) elements;
        }
        Object[] array = elements.toArray();
        for (Object element : array) {
            java.util.Objects.requireNonNull(element);
        }
        return array.length == 0 ? ImmutableObjectArray.EMPTY : new ImmutableObjectArray(array.length, array);
    }

    public static ExoMediaItemBuilder empty() {
        return ImmutableObjectArray.EMPTY;
    }

    /** An immutable copy sorted by the comparator (stable); null elements are refused. */
    public static ImmutableObjectArray sortedCopyOf(java.util.Comparator comparator, java.util.Collection elements) {
        Object[] array = elements.toArray();
        for (Object element : array) {
            java.util.Objects.requireNonNull(element);
        }
        java.util.Arrays.sort(array, comparator);
        return new ImmutableObjectArray(array.length, array);
    }

    public static ListBuilder builder() {
        return new ListBuilder();
    }

    /** An immutable list of one element, which must not be null. */
    public static ExoMediaItemBuilder of(Object element) {
        return new ImmutableObjectArray(1, new Object[]{java.util.Objects.requireNonNull(element)});
    }
}
