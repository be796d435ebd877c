package unnamed;

/** Grab-bag of small helpers: the collection library's array check, and (as other callers need them) app helpers. */
public final class MiscUtils {
    private MiscUtils() {
    }

    /** Throws NullPointerException naming the index of the first null among the first length elements. */
    public static Object[] checkLength(int length, Object[] array) {
        for (int i = 0; i < length; i++) {
            if (array[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
        return array;
    }
}
