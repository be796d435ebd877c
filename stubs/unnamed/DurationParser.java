package unnamed;

import android.app.Activity;

/** Grab-bag of small helpers of the bundled libraries, under the name the callers use. */
public final class DurationParser {
    private DurationParser() {
    }

    /** Lifecycle library: hands an activity's lifecycle event to the activity's lifecycle (a BaseActivity has one). */
    public static void dispatch(Activity activity, LifecycleEvent event) {
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).lifecycle.d(event);
        }
    }

    /**
     * The seconds of a provider's duration text: "h:mm:ss" or "mm:ss", else a number of minutes
     * ("95" or "95 min"); 0 when it holds no number.
     */
    public static long toSeconds(String text) {
        String trimmed = text == null ? "" : text.trim();
        long seconds = 0;
        if (trimmed.contains(":")) {
            for (String part : trimmed.split(":")) {
                Integer value = NumberParser.toIntOrNull(part.trim());
                if (value == null) {
                    return 0;
                }
                seconds = seconds * 60 + value;
            }
            return seconds;
        }
        int end = 0;
        while (end < trimmed.length() && Character.isDigit(trimmed.charAt(end))) {
            end++;
        }
        Integer minutes = end == 0 ? null : NumberParser.toIntOrNull(trimmed.substring(0, end));
        return minutes == null ? 0 : minutes * 60L;
    }
}
