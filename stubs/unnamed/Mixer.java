package unnamed;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Collection-library piece: a multimap kept as a map from each key to its (never empty) collection
 * of values, with the total number of values.
 */
public class Mixer implements MultiMapSource, Serializable {
    public final Map multimap;
    public int totalSize;

    public Mixer(Map multimap) {
        this.multimap = multimap;
    }

    @Override
    public Map asMap() {
        return new AsMap(this, this.multimap);
    }

    public void clearAll() {
        for (Object values : this.multimap.values()) {
            ((Collection) values).clear();
        }
        this.multimap.clear();
        this.totalSize = 0;
    }
}
