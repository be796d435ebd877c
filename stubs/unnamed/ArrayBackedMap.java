package unnamed;

import java.util.AbstractMap;
import java.util.LinkedHashSet;
import java.util.Set;

/** Collection-library piece: an immutable map kept as one array of keys and values, alternating. */
public final class ArrayBackedMap extends AbstractMap {
    public final Object[] keysAndValues;
    public final int size;
    // The key view, made on first use.
    public KeySetView keySet;

    public ArrayBackedMap(Object[] keysAndValues) {
        this.keysAndValues = keysAndValues;
        this.size = keysAndValues.length / 2;
    }

    @Override
    public Set entrySet() {
        Set entries = new LinkedHashSet<>();
        for (int i = 0; i < size; i++) {
            entries.add(new SimpleImmutableEntry<>(keysAndValues[2 * i], keysAndValues[2 * i + 1]));
        }
        return entries;
    }
}
