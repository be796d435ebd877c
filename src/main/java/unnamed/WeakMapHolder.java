/*
 * Holds one process-wide map with weakly held keys, wrapped for synchronized access.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakMapHolder {
   public static final Map CACHE = Collections.synchronizedMap(new WeakHashMap<>());
}
