package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;

/** Collection-library piece: the key set of an ArrayBackedMap, iterated through its key list. */
public final class KeySetView extends AbstractSet {
    public final ArrayBackedMap map;
    public final KeyList keys;

    public KeySetView(ArrayBackedMap map, KeyList keys) {
        this.map = map;
        this.keys = keys;
    }

    @Override
    public Iterator iterator() {
        return keys.iterator();
    }

    @Override
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public int size() {
        return map.size;
    }
}
