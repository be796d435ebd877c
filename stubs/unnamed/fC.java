package unnamed;

import android.os.Build;

import java.util.Objects;

/** Media engine piece: the engine's static helpers under their obfuscated names. */
public final class fC {
    // The platform level.
    public static final int a = Build.VERSION.SDK_INT;

    private fC() {
    }

    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Rounds the quotient up. */
    public static int g(int numerator, int denominator) {
        return (numerator + denominator - 1) / denominator;
    }

    /** Whether the array holds an element equal to the item. */
    public static boolean l(Object[] items, Object item) {
        for (Object element : items) {
            if (Objects.equals(element, item)) {
                return true;
            }
        }
        return false;
    }
}
