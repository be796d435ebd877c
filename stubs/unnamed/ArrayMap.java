package unnamed;

import java.util.AbstractMap;
import java.util.Set;

/** Collection-library piece (androidx.collection.ArrayMap): array holds each entry's key and value side by side, size is the number of entries. */
public class ArrayMap extends AbstractMap {
    public Object[] array = new Object[0];
    public int size;

    @Override
    public Set entrySet() {
        return new MapViewSet(this, 2);
    }

    /** Removes entry index, moving the later ones down. */
    public void removeAt(int index) {
        System.arraycopy(this.array, (index + 1) * 2, this.array, index * 2, (this.size - index - 1) * 2);
        this.size--;
        this.array[this.size * 2] = null;
        this.array[this.size * 2 + 1] = null;
    }
}
