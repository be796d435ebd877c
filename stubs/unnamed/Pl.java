package unnamed;

/** Stand-in: the Kotlin runtime's checks (inherited from Intrinsics) plus the collection library's preconditions. */
public class Pl extends Intrinsics {
    public static int k(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
        }
        return value;
    }

    public static <T> T l(T value) {
        return Assertions.checkNotNull(value);
    }

    public static <T> T n(T value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return value;
    }

    public static int v(int value, int min, int max) {
        return coerceIn(value, min, max);
    }

    /** The range from first up to, not including, end. */
    public static Kl l0(int first, int end) {
        return new Kl(first, end - 1, 1);
    }
}
