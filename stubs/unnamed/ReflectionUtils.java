package unnamed;

import android.util.Log;
import android.widget.TextView;

import java.lang.reflect.Method;

/** UI toolkit piece: calls a TextView getter that isn't public on every API level, by reflection. */
public final class ReflectionUtils {
    /** Returns what the no-argument TextView method gives, or defaultValue when it can't be called. */
    public static Object invokeOrDefault(Object target, String methodName, Object defaultValue) {
        try {
            Method method = TextView.class.getDeclaredMethod(methodName);
            method.setAccessible(true);
            return method.invoke(target);
        } catch (Exception e) {
            Log.w("ACTVAutoSizeHelper", "Failed to invoke TextView#" + methodName + "() method", e);
            return defaultValue;
        }
    }
}
