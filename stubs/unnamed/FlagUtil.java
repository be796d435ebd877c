package unnamed;

import android.content.Context;

/** Stand-in for the media engine's track selector: its orderings and support check; it keeps no selection of its own. */
public final class FlagUtil {
    // -1 (no value) sorts first, other values ascending.
    public static final Ordering defaultOrdering = Ordering.from(new MultiKeyComparator(2));
    // Every pair compares equal.
    public static final Ordering alternateOrdering = Ordering.from(new MultiKeyComparator(3));

    public final Context context;

    public FlagUtil(Context context) {
        this.context = context;
    }

    /** Support level 4 is handled; 3 (exceeds capabilities) counts only when allowed. */
    public static boolean isSupported(int formatSupport, boolean allowExceedsCapabilities) {
        int level = formatSupport & 7;
        return level == 4 || (allowExceedsCapabilities && level == 3);
    }

    /** Called when the spatializer changes; the stand-in holds no selection to redo. */
    public void refresh() {
    }
}
