package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/** Collection-library piece (Guava's AsMap.AsMapIterator): iterator over a multimap's map view; removing an entry takes its values off the count. */
public final class AsMapIterator implements Iterator {
    public final AsMap map;
    public final Iterator entries;
    public Collection values;

    public AsMapIterator(AsMap map) {
        this.map = map;
        this.entries = map.submap.entrySet().iterator();
    }

    @Override
    public boolean hasNext() {
        return this.entries.hasNext();
    }

    @Override
    public Object next() {
        Map.Entry entry = (Map.Entry) this.entries.next();
        this.values = (Collection) entry.getValue();
        // Returns the submap's own entry, where Guava returns an immutable entry with a wrapped
        // value view.
        return entry;
    }

    @Override
    public void remove() {
        if (this.values == null) {
            throw new IllegalStateException();
        }
        this.entries.remove();
        this.map.owner.totalSize -= this.values.size();
        this.values.clear();
        this.values = null;
    }
}
