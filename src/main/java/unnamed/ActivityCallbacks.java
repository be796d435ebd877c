package unnamed;

import android.app.Activity;
import android.app.Application;

public abstract class ActivityCallbacks {

    /**
     * Throws on a null activity or callback before anything is registered.
     */
    public static final void registerCallbacks(Activity a, Application.ActivityLifecycleCallbacks callbacks) {
        Intrinsics.checkNotNullParameter(a, "activity");
        Intrinsics.checkNotNullParameter(callbacks, "callback");
        a.registerActivityLifecycleCallbacks(callbacks);
    }

}
