package unnamed;

/** Grab-bag: the bundled media engine's bundle-key helper, and (as other callers need them) a few app helpers. */
public final class Strings2 {
    private Strings2() {
    }

    /** The bundle keys of the given field indexes: each index in base 36. */
    public static String[] toKeys(int... indexes) {
        String[] keys = new String[indexes.length];
        for (int i = 0; i < indexes.length; i++) {
            keys[i] = Integer.toString(indexes[i], 36);
        }
        return keys;
    }

    /** Logs a warning made of the message and the value, e.g. "Unknown textAlignment: 7". */
    public static void logWarning(int value, String message, String tag) {
        android.util.Log.w(tag, message + value);
    }
}
