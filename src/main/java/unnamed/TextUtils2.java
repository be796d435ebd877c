/*
 * String helpers: null-safe case-insensitive equality, a blank check, prefix tests and replacement
 * of every occurrence of a substring. The prefix tests use String.startsWith when case matters,
 * and regionMatchesIgnoreCase when it does not.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class TextUtils2 extends NumberParser {
    /**
     * Null equals only null; otherwise String.equalsIgnoreCase decides.
     */
    public static boolean equalsIgnoreCaseNullSafe(String str, String other) {
        if (str == null) {
            return other == null;
        }
        return str.equalsIgnoreCase(other);
    }

    /**
     * Empty text is blank; otherwise it is blank only if each character passes
     * AbstractRecord.isWhitespace, and the first other character returns false.
     */
    public static boolean isBlank(CharSequence charSequence) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        if (charSequence.length() != 0) {
            Iterable intRange = new IntRange2(0, charSequence.length() - 1, 1);
            if (!(intRange instanceof Collection) || !((Collection) intRange).isEmpty()) {
                Iterator it = intRange.iterator();
                while (it.hasNext()) {
                    if (!AbstractRecord.isWhitespace(charSequence.charAt(((IntIter) it).nextInt()))) {
                        return false;
                    }
                }
                return true;
            }
        }
        return true;
    }

    /**
     * i and i2 are the offsets in str and other, and i3 is the length compared; z selects
     * case-insensitive matching.
     */
    public static final boolean regionMatchesIgnoreCase(int i, int i2, int i3, String str, String other, boolean z) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        Intrinsics.checkNotNullParameter(other, "other");
        if (!z) {
            return str.regionMatches(i, other, i2, i3);
        }
        return str.regionMatches(z, i, other, i2, i3);
    }

    /**
     * Replaces every occurrence of str2. Example: replacing "." with "/" in "a.b.c" finds 1 and
     * appends "a/", searches from 2 and finds 3, appends "b/", finds nothing from 4, then appends
     * "c", giving "a/b/c".
     */
    public static String replace(String str, String str2, String str3) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        int indexOf = StringUtils.indexOf(0, str, str2, false);
        if (indexOf < 0) {
            return str;
        }
        int length = str2.length();
        // The search moves forward at least one character, so an empty str2 cannot match the same
        // spot forever.
        int i = length >= 1 ? length : 1;
        int length2 = (str.length() - length) + str3.length();
        // The capacity leaves room for one replacement; a negative value means the int sum
        // overflowed.
        if (length2 < 0) {
            throw new OutOfMemoryError();
        }
        StringBuilder sb = new StringBuilder(length2);
        int i2 = 0;
        do {
            sb.append(str, i2, indexOf).append(str3);
            i2 = indexOf + length;
            if (indexOf >= str.length()) {
                break;
            }
            indexOf = StringUtils.indexOf(indexOf + i, str, str2, false);
        } while (indexOf > 0);
        sb.append(str, i2, str.length());
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Tests whether prefix occurs in receiver starting at index start.
     */
    public static boolean startsWithAt(String receiver, String prefix, int start, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        if (!ignoreCase) {
            return receiver.startsWith(prefix, start);
        } else {
            return regionMatchesIgnoreCase(start, 0, prefix.length(), receiver, prefix, ignoreCase);
        }
    }

    public static boolean startsWithIgnoreCase(String receiver, String prefix, boolean ignoreCase) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(prefix, "prefix");
        if (!ignoreCase) {
            return receiver.startsWith(prefix);
        } else {
            return regionMatchesIgnoreCase(0, 0, prefix.length(), receiver, prefix, ignoreCase);
        }
    }

    /**
     * Case-sensitive form of startsWithIgnoreCase.
     */
    public static boolean startsWith(String str, String str2) {
        return startsWithIgnoreCase(str, str2, false);
    }
}
