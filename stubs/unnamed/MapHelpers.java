package unnamed;

import java.util.concurrent.ConcurrentMap;
import java.util.function.BiFunction;

/** Stand-in for the runtime's map helpers. */
public final class MapHelpers {
    private MapHelpers() {
    }

    /** Atomically replaces the value for key with remapping(key, old value) and returns it. */
    public static Object update(ConcurrentMap map, Object key, BiFunction remapping) {
        return map.compute(key, remapping);
    }
}
