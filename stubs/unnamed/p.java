package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Collection-library piece: a multimap's map view (key to value collection) over k, a part of l's map or all of it. */
public final class p extends AbstractMap {
    public final Map k;
    public final Mixer l;

    public p(Mixer l, Map k) {
        this.l = l;
        this.k = k;
    }

    @Override
    public Set entrySet() {
        return new EntrySet(this);
    }

    @Override
    public void clear() {
        // Not through the entry set: its clear comes back here.
        if (this.k == this.l.multimap) {
            this.l.clearAll();
            return;
        }
        Iterator it = new o(this);
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }
}
