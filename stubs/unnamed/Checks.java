package unnamed;

/** Stand-in: the Kotlin runtime's checks (Intrinsics) under a second obfuscated name. */
public class Checks extends Intrinsics {
    /** Collection-library check: the value, or IllegalArgumentException when it is negative. */
    public static int checkNonnegative(int value, String name) {
        return Checks.checkNonnegative(value, name);
    }

    public static void checkParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** Collection-library checks. */
    public static void checkArgument(boolean expression) {
        Assertions.checkArgument(expression);
    }

    public static void checkState(String message, boolean expression) {
        if (!expression) {
            throw new IllegalStateException(message);
        }
    }
}
