package unnamed;

/** Kotlin-runtime piece: base of the string helpers in TextUtils2, with the string-to-number conversions. */
public abstract class NumberParser {

    /** The decimal number in the text, or null when it is not one or does not fit an int. */
    public static Integer toIntOrNull(String text) {
        try {
            return Integer.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The decimal number in the text, or null when it is not one or does not fit a long. */
    public static Long toLongOrNull(String text) {
        try {
            return Long.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The decimal number in the text, or null when it is not one. */
    public static Double toDoubleOrNull(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
