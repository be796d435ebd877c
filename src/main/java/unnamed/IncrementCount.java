package unnamed;

import java.util.function.BiFunction;

/** Counts one more sighting of a key: a missing count becomes 1. */
public final class IncrementCount implements BiFunction<Object, Integer, Integer> {
    @Override
    public Integer apply(Object key, Integer count) {
        return count == null ? 1 : count + 1;
    }
}
