package unnamed;

/** Stand-in: the Kotlin runtime's checks and range functions (Intrinsics) under a third obfuscated name. */
public class CoreUtils extends Intrinsics {
    public static long coerceAtMost(long value, long max) {
        return Math.min(value, max);
    }

    public static void throwUninitializedProperty(String name) {
        throwUninitializedPropertyAccessException(name);
    }
}
