package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Grab-bag: layout and string-building helpers (the bundled libraries' and, as other callers need
 * them, the app's own).
 */
public final class LayoutFactory {
    private LayoutFactory() {
    }

    public static String concatenate(StringBuilder sb, String middle, String end) {
        return sb.append(middle).append(end).toString();
    }

    /** prefix followed by value, as in "byteCount < 0: 5". */
    public static String concat(long value, String prefix) {
        return prefix + value;
    }

    /** One step of a data class hash: (hash + the value's hash, 0 for null) times the multiplier. */
    public static int hashStep(int hash, int multiplier, Object value) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }

    /** Runs a registered item (ConfigurationChangeListener calls it for each item of its host's registry). */
    public static void dispatchItem(Object item) {
        ((Runnable) item).run();
    }

    /** Lets go of an item that holds resources; an item that is not Releasable holds none. */
    public static void release(Object item) {
        if (item instanceof Releasable) {
            ((Releasable) item).release();
        }
    }

    /** The three parts joined, as in "m3u_" + id + ".m3u". */
    public static String format(String first, String second, String third) {
        return first + second + third;
    }

    /** prefix, the count, then suffix, as in "No release year supplied for 3 movies". */
    public static String formatCount(int count, String prefix, String suffix) {
        return prefix + count + suffix;
    }

    /** prefix followed by the count. */
    public static String formatCountPrefix(int count, String prefix) {
        return prefix + count;
    }

    /** The two strings joined. */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * UI toolkit piece: one fragment that a search by tag passes over (FragmentLayoutFactory). The
     * app's fragments carry no tag, so there is nothing to compare.
     */
    public static void visit(Object fragment) {
    }

    /** A LinearLayout with the given orientation (0 horizontal, 1 vertical). */
    public static LinearLayout linear(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        return layout;
    }
}
