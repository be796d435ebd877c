package unnamed;

/** Grab-bag: the Kotlin runtime's string search helpers (kotlin.text.StringsKt). */
public final class StringsKt {
    private StringsKt() {
    }

    /** Index of the first of chars in receiver at or after startIndex, or -1. */
    public static int indexOfAny(CharSequence receiver, char[] chars, int startIndex, boolean ignoreCase) {
        if (!ignoreCase && chars.length == 1 && receiver instanceof String) {
            return ((String) receiver).indexOf(chars[0], startIndex);
        }
        for (int index = Math.max(startIndex, 0); index < receiver.length(); index++) {
            for (char c : chars) {
                if (sameChar(c, receiver.charAt(index), ignoreCase)) {
                    return index;
                }
            }
        }
        return -1;
    }

    /** Whether length chars of receiver from thisOffset equal those of other from otherOffset; false when either runs out. */
    public static boolean regionMatchesImpl(CharSequence receiver, int thisOffset, CharSequence other, int otherOffset, int length, boolean ignoreCase) {
        if (otherOffset < 0 || thisOffset < 0 || thisOffset > receiver.length() - length || otherOffset > other.length() - length) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            if (!sameChar(receiver.charAt(thisOffset + index), other.charAt(otherOffset + index), ignoreCase)) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameChar(char a, char b, boolean ignoreCase) {
        if (a == b) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        char upperA = Character.toUpperCase(a);
        char upperB = Character.toUpperCase(b);
        return upperA == upperB || Character.toLowerCase(upperA) == Character.toLowerCase(upperB);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(String text) {
        return text.trim();
    }

    /** The first n characters of the text (all of it when shorter). */
    public static String take(int n, String text) {
        return text.substring(0, Math.min(n, text.length()));
    }

    /** The text without any of chars at its start and end. */
    public static String trim(String text, char... chars) {
        int start = 0;
        int end = text.length();
        while (start < end && ByteArrayFormatter.contains(chars, text.charAt(start))) {
            start++;
        }
        while (end > start && ByteArrayFormatter.contains(chars, text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    /** Whether other occurs in receiver. */
    public static boolean contains(CharSequence receiver, String other, boolean ignoreCase) {
        return StringUtils.indexOf(0, receiver, other, ignoreCase) >= 0;
    }
}
