package unnamed;

import android.os.Build;

import java.util.Objects;

/** Media engine piece: the engine's static helpers (a few of Util's, under their own class). */
public final class Util2 {
    // The platform level.
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util2() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Rounds the quotient up. */
    public static int ceilDivide(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    /** Whether the array holds an element equal to the item. */
    public static boolean contains(Object[] items, Object item) {
        for (Object element : items) {
            if (Objects.equals(element, item)) {
                return true;
            }
        }
        return false;
    }
}
