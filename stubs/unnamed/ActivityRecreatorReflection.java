package unnamed;

import android.os.IBinder;

import java.lang.reflect.Method;

/**
 * UI toolkit piece: reflective access to the activity thread, which recreating an activity on API 27
 * and older needs. A member is null where the platform lacks it.
 */
public final class ActivityRecreatorReflection {
    /** ActivityThread.performStopActivity(IBinder token, boolean saveState, String reason). */
    public static final Method stopMethod;
    /** The older ActivityThread.performStopActivity(IBinder token, boolean saveState). */
    public static final Method legacyStopMethod;

    static {
        Method withReason = null;
        Method withoutReason = null;
        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            try {
                withReason = activityThread.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class, String.class);
                withReason.setAccessible(true);
            } catch (Throwable ignored) {
                withReason = null;
            }
            try {
                withoutReason = activityThread.getDeclaredMethod("performStopActivity", IBinder.class, boolean.class);
                withoutReason.setAccessible(true);
            } catch (Throwable ignored) {
                withoutReason = null;
            }
        } catch (Throwable ignored) {
            // No activity thread class: neither method is there.
        }
        stopMethod = withReason;
        legacyStopMethod = withoutReason;
    }
}
