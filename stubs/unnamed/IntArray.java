package unnamed;

import java.util.Arrays;

/** Collection-library piece: an immutable set of values kept in an array, in the order they were added. */
public final class IntArray implements IntSet {
    public final Object[] values;

    public IntArray(Object[] values) {
        this.values = values;
    }

    @Override
    public boolean contains(Object value) {
        return Arrays.asList(values).contains(value);
    }
}
