package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    // The token of the activity being recreated, set once its relaunch is under way (DeferredAction mode 1).
    public Object activity;
    // The activity being recreated (null once destroyed), its hash code, and what it went through since.
    public Activity recreating;
    public final int recreatingHash;
    public boolean started;
    public boolean destroyed;
    public boolean stopQueued;

    public ActivityCallbacks(Activity recreating) {
        this.recreating = recreating;
        this.recreatingHash = recreating.hashCode();
    }

    /**
     * Throws on a null activity or callback before anything is registered.
     */
    public static final void registerCallbacks(Activity a, Application.ActivityLifecycleCallbacks callbacks) {
        Intrinsics.checkNotNullParameter(a, "activity");
        Intrinsics.checkNotNullParameter(callbacks, "callback");
        a.registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onActivityCreated(Activity a, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity a) {
        if (recreating == a) {
            started = true;
        }
    }

    @Override
    public void onActivityResumed(Activity a) {
    }

    /**
     * The old activity destroyed without having started again: the platform skips its stop, so it is queued here,
     * once, for the new instance with the same token.
     */
    @Override
    public void onActivityPaused(Activity a) {
        if (destroyed && !stopQueued && !started && queueStop(a)) {
            stopQueued = true;
            activity = null;
        }
    }

    @Override
    public void onActivityStopped(Activity a) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity a, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity a) {
        if (recreating == a) {
            recreating = null;
            destroyed = true;
        }
    }

    private boolean queueStop(Activity a) {
        try {
            Object token = ActivityRecreatorReflection.tokenField.get(a);
            if (token != activity || a.hashCode() != recreatingHash) {
                return false;
            }
            Object mainThread = ActivityRecreatorReflection.mainThreadField.get(a);
            ActivityRecreatorReflection.mainHandler.postAtFrontOfQueue(new DeferredAction(mainThread, 3, token));
            return true;
        } catch (Throwable error) {
            return false;
        }
    }
}
