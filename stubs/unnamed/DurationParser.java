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
}
