package unnamed;

import java.util.function.BiFunction;

/** Media engine piece: combines an old and a new map value. */
public interface Merger extends BiFunction {
}
