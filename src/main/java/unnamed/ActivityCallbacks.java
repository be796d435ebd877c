package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    // The token of the activity being recreated, set once its relaunch is under way (DeferredAction mode 1).
    public Object activity;

    /**
     * Throws on a null activity or callback before anything is registered.
     */
    public static final void registerCallbacks(Activity a, Application.ActivityLifecycleCallbacks callbacks) {
        Intrinsics.checkNotNullParameter(a, "activity");
        Intrinsics.checkNotNullParameter(callbacks, "callback");
        a.registerActivityLifecycleCallbacks(callbacks);
    }

}
