package unnamed;

import java.util.Map;

/** Collection-library piece: a multimap, seen as a map from each key to its collection of values. */
public interface MultiMapSource {
    Map asMap();
}
