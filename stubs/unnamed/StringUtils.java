package unnamed;

/** Grab-bag: the Kotlin runtime's string helpers, under the names the decompiled code calls. */
public final class StringUtils {
    private StringUtils() {
    }

    /** Index of the first other in receiver at or after startIndex, or -1. */
    public static int indexOf(int startIndex, CharSequence receiver, String other, boolean ignoreCase) {
        if (!ignoreCase && receiver instanceof String) {
            return ((String) receiver).indexOf(other, startIndex);
        }
        for (int index = Math.max(startIndex, 0); index <= receiver.length(); index++) {
            if (StringsKt.regionMatchesImpl(other, 0, receiver, index, other.length(), ignoreCase)) {
                return index;
            }
        }
        return -1;
    }

    /** The text without the given character at its end, however many times it repeats. */
    public static String trimEnd(String text, char c) {
        int end = text.length();
        while (end > 0 && text.charAt(end - 1) == c) {
            end--;
        }
        return text.substring(0, end);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(String text) {
        return text.trim();
    }

    /** The first n characters of the text (all of it when shorter). */
    public static String truncate(int n, String text) {
        return text.length() <= n ? text : text.substring(0, n);
    }

    /** Whether other occurs in receiver. */
    public static boolean contains(CharSequence receiver, CharSequence other, boolean ignoreCase) {
        return indexOf(0, receiver, other.toString(), ignoreCase) >= 0;
    }

    /** The text without prefix when it starts with it, else the text unchanged. */
    public static String removePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text.substring(prefix.length()) : text;
    }

    /**
     * The parts of text between any of the delimiters, empty parts included, with no limit;
     * limit and defaults stand for the defaulted ignoreCase and limit arguments.
     */
    public static java.util.List split(String text, char[] delimiters, int limit, int defaults) {
        java.util.ArrayList parts = new java.util.ArrayList();
        int start = 0;
        for (int i = 0; i < text.length(); i++) {
            if (ByteArrayFormatter.contains(delimiters, text.charAt(i))) {
                parts.add(text.substring(start, i));
                start = i + 1;
            }
        }
        parts.add(text.substring(start));
        return parts;
    }

    /** The text after the first delimiter, or missing when there is none. */
    public static String substringAfterChar(String text, char delimiter, String missing) {
        int index = text.indexOf(delimiter);
        return index < 0 ? missing : text.substring(index + 1);
    }

    /** The text after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index < 0 ? missing : text.substring(index + 1);
    }

    /** The text before the first delimiter, or all of it when there is none. */
    public static String substringBeforeChar(String text, char delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(0, index);
    }

    /** Index of the last c in text, or -1; defaults bit 2 set means from the end, else from startIndex. */
    public static int lastIndexOf(String text, char c, int startIndex, int defaults) {
        return (defaults & 2) != 0 ? text.lastIndexOf(c) : text.lastIndexOf(c, startIndex);
    }

    /** The text without suffix when it ends with it, else the text unchanged. */
    public static String removeSuffix(String text, String suffix) {
        return text.endsWith(suffix) ? text.substring(0, text.length() - suffix.length()) : text;
    }

    /** The text after the first delimiter, or all of it when there is none. */
    public static String substringAfter(String text, String delimiter) {
        int index = text.indexOf(delimiter);
        return index < 0 ? text : text.substring(index + delimiter.length());
    }

    /** The part of the text covered by the range (both ends included). */
    public static CharSequence slice(CharSequence text, IntRange2 range) {
        return range.first > range.last ? "" : text.subSequence(range.first, range.last + 1);
    }

    /** The text before the last delimiter, or missing when there is none. */
    public static String substringBeforeLast(String text, char delimiter, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index < 0 ? missing : text.substring(0, index);
    }
}
