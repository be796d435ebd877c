package unnamed;

import java.util.Arrays;
import java.util.LinkedHashSet;

/** Collection-library piece: collects values for an IntArray; values holds the first size of them. */
public final class IntArrayBuilder {
    public Object[] values = new Object[4];
    public int size;

    public void ensureCapacity(int minCapacity) {
        if (values.length < minCapacity) {
            values = Arrays.copyOf(values, Capacities.expanded(values.length, minCapacity));
        }
    }

    public void add(Object value) {
        ensureCapacity(size + 1);
        values[size++] = value;
    }

    /** The distinct values, in the order first added. */
    public IntArray build() {
        return new IntArray(new LinkedHashSet<>(Arrays.asList(values).subList(0, size)).toArray());
    }
}
