/*
 * Tokenizes CSS-like text held in a ParsableByteArray and moves its position forward as it reads.
 * readToken first skips whitespace and block comments. It then returns either the longest run of
 * identifier characters or one other character as a one-character string, or null once no bytes
 * are left. The two patterns parse voice selectors and length values.
 */
package unnamed;

import java.util.regex.Pattern;

public final class CssTokenReader {
    public final ParsableByteArray input = new ParsableByteArray();
    public final StringBuilder buffer = new StringBuilder();

    /**
     * Captures the quoted name inside a voice selector: [voice="narrator"] gives narrator, and an
     * empty pair of quotes gives an empty string.
     */
    public static final Pattern VOICE_PATTERN = Pattern.compile("\\[voice=\"([^\"]*)\"\\]");

    /**
     * Group 1 holds an optional integer part with a dot, then the required digits; group 2 holds
     * the unit. "12px" gives 12 and px, ".5em" gives .5 and em, and "12 px" does not match.
     */
    public static final Pattern LENGTH_PATTERN = Pattern.compile("^((?:[0-9]*\\.)?[0-9]+)(px|em|%)$");

    public static String readIdentifier(ParsableByteArray parsableByteArray, StringBuilder stringBuilder) {
        boolean isIdentifierChar = false;
        stringBuilder.setLength(0);
        int position = parsableByteArray.position;
        int limit = parsableByteArray.limit;
        // The scan stops at the first byte outside A–Z, a–z, 0–9, '#', '-', '.' and '_'; the
        // isIdentifierChar flag turns true exactly when such a byte is met.
        while (position < limit && !isIdentifierChar) {
            char c = (char) parsableByteArray.data[position];
            if ((c >= 'A' && c <= 'Z') || ((c >= 'a' && c <= 'z') || ((c >= '0' && c <= '9') || c == '#' || c == '-' || c == '.' || c == '_'))) {
                position++;
                stringBuilder.append(c);
            } else {
                isIdentifierChar = true;
            }
        }
        // The position moves only after the scan, by the number of bytes taken, so it stays put
        // when the first byte is not an identifier character.
        parsableByteArray.skip(position - parsableByteArray.position);
        return stringBuilder.toString();
    }

    public static String readToken(ParsableByteArray parsableByteArray, StringBuilder stringBuilder) {
        skipWhitespaceAndComments(parsableByteArray);
        if (parsableByteArray.bytesLeft() == 0) {
            return null;
        }
        String readIdentifier = readIdentifier(parsableByteArray, stringBuilder);
        // An empty identifier means the next byte is punctuation such as '{' or ':', and that byte
        // is consumed alone; bytes are cast straight to char, so a multi-byte UTF-8 character
        // comes back one byte per call.
        return !"".equals(readIdentifier) ? readIdentifier : "" + ((char) parsableByteArray.read());
    }

    public static void skipWhitespaceAndComments(ParsableByteArray parsableByteArray) {
        while (true) {
            boolean skipping = true;
            // The outer loop runs once; this inner loop repeats until neither whitespace nor the
            // start of a comment is at the position.
            while (parsableByteArray.bytesLeft() > 0 && skipping) {
                int index = parsableByteArray.position;
                byte[] data = parsableByteArray.data;
                byte first = data[index];
                char c = (char) first;
                if (c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == ' ') {
                    parsableByteArray.skip(1);
                } else {
                    int limit = parsableByteArray.limit;
                    int bodyStart = index + 2;
                    // A comment needs at least two bytes left, so a lone trailing '/' stays in
                    // place and ends the skip.
                    if (bodyStart <= limit) {
                        int cursor = index + 1;
                        // Skip a block comment up to and including its closing "*/"
                        if (first == 47 && data[cursor] == '*') {
                            cursor = bodyStart;
                            while (true) {
                                index = cursor + 1;
                                if (index >= limit) {
                                    cursor = limit;
                                    break;
                                } else if (((char) data[cursor]) == '*' && ((char) data[index]) == '/') {
                                    cursor += 2;
                                    break;
                                } else {
                                    cursor = index;
                                }
                            }
                            parsableByteArray.skip(cursor - parsableByteArray.position);
                            continue;
                        }
                    }
                    skipping = false;
                }
            }
            return;
        }
    }
}
