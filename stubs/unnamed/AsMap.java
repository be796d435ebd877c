package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Collection-library piece (Guava's AbstractMapBasedMultimap.AsMap): a multimap's map view (key to value collection) over submap, a part of owner's map or all of it. */
public final class AsMap extends AbstractMap {
    public final Map submap;
    public final Mixer owner;

    public AsMap(Mixer owner, Map submap) {
        this.owner = owner;
        this.submap = submap;
    }

    @Override
    public Set entrySet() {
        return new EntrySet(this);
    }

    @Override
    public void clear() {
        // Not through the entry set: its clear comes back here.
        if (this.submap == this.owner.multimap) {
            this.owner.clearAll();
            return;
        }
        Iterator it = new AsMapIterator(this);
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
