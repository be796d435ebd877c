package unnamed;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * UI toolkit piece: reflective access to the activity thread, which recreating an activity on API 27
 * and older needs. A member is null where the platform lacks it.
 */
public final class ActivityRecreatorReflection {
    /** ActivityThread.performStopActivity(IBinder token, boolean saveState, String reason). */
    public static final Method stopMethod;
    /** The older ActivityThread.performStopActivity(IBinder token, boolean saveState). */
    public static final Method legacyStopMethod;
    /** ActivityThread.requestRelaunchActivity, which only API 26 and 27 need. */
    public static final Method requestRelaunchMethod;
    /** Activity.mToken and Activity.mMainThread. */
    public static final Field tokenField;
    public static final Field mainThreadField;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    static {
        tokenField = activityField("mToken");
        mainThreadField = activityField("mMainThread");
        Method withReason = null;
        Method withoutReason = null;
        Method relaunch = null;
        try {
            Class activityThread = Class.forName("android.app.ActivityThread");
            if (android.os.Build.VERSION.SDK_INT == 26 || android.os.Build.VERSION.SDK_INT == 27) {
                try {
                    relaunch = activityThread.getDeclaredMethod("requestRelaunchActivity", IBinder.class, List.class, List.class,
                            int.class, boolean.class, Configuration.class, Configuration.class, boolean.class, boolean.class);
                    relaunch.setAccessible(true);
                } catch (Throwable ignored) {
                    relaunch = null;
                }
            }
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
        requestRelaunchMethod = relaunch;
    }

    private static Field activityField(String name) {
        try {
            Field field = Activity.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (Throwable ignored) {
            return null;
        }
    }
}
