/*
 * One iterator over three kinds of source, selected by kind: a ReadOnlyList, an object array, or a
 * ViewGroup's children. All three are walked with the shared position index, and only the
 * ViewGroup form supports remove.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class MultiTypeIterator implements Iterator<Object>, ReadOnlyListBase {

    // 0: read-only list, 1: array, otherwise: children of a ViewGroup
    public final int kind;

    public final Object source;

    /**
     * Index of the next element to return; it starts at 0.
     */
    public int position;

    public MultiTypeIterator(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    public MultiTypeIterator(Object[] array) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(array, "array");
        this.source = array;
    }

    @Override
    public final boolean hasNext() {
        // Bounds are read on every call, so a list or ViewGroup that changes size during the walk
        // moves the end point.
        switch (this.kind) {
            case 0:
                return this.position < ((ReadOnlyList) this.source).size();
            case 1:
                return this.position < ((Object[]) this.source).length;
            default:
                return this.position < ((ViewGroup) this.source).getChildCount();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                int i = this.position;
                this.position = i + 1;
                return ((ReadOnlyList) this.source).get(i);
            case 1:
                try {
                    Object[] array = (Object[]) this.source;
                    int i2 = this.position;
                    this.position = i2 + 1;
                    return array[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment, so repeated calls past the end keep throwing instead
                    // of drifting the index.
                    this.position--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                int i3 = this.position;
                this.position = i3 + 1;
                View childAt = ((ViewGroup) this.source).getChildAt(i3);
                // getChildAt returns null for an out-of-range index; by then position has already
                // advanced when the exception is thrown.
                if (childAt != null) {
                    return childAt;
                }
                throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                // Steps back to the child last returned and removes it. The following child shifts
                // into that slot and is returned by the next call. Calling this before any next
                // passes -1 to removeViewAt.
                int i = this.position - 1;
                this.position = i;
                ((ViewGroup) this.source).removeViewAt(i);
                return;
        }
    }
}
