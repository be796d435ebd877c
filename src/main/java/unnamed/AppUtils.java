package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Grab-bag: the Kotlin runtime's checks and ranges, and the entry point of the bundled profile
 * installer (and, as other callers need them, the app's own helpers).
 */
public final class AppUtils {
    // The profile installer's diagnostics callback that reports nothing.
    public static final ResultCallback defaultCallback = new ResultCallback() {
    };

    private AppUtils() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static int coerceIn(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    public static long coerceAtMost(long value, long max) {
        return Math.min(value, max);
    }

    /**
     * Stand-in for the profile installer, which writes the app's ahead-of-time compilation profile
     * for the Android runtime: this runtime has none, so there is nothing to write.
     */
    public static void runWithCallback(Context context, Executor executor, ResultCallback callback, boolean force) {
    }

    // UI toolkit piece: the D65 white point in CIE XYZ (0-100 scale).
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};

    // UI toolkit piece: CIE XYZ to the CAM16 color appearance model's RGB.
    public static final float[][] adaptationMatrix = {
            {0.401288f, 0.650173f, -0.051461f},
            {-0.250268f, 1.204414f, 0.045854f},
            {-0.002079f, 0.048952f, 0.953127f}};

    /** UI toolkit piece: the relative luminance Y (0-100) of the mid grey L* 50, the viewing conditions' background. */
    public static float referenceY() {
        float fy = (50.0f + 16.0f) / 116.0f;
        return fy * fy * fy * 100.0f;
    }
}
