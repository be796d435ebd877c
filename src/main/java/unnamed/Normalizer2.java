package unnamed;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Turns a playlist channel name into the keys of the bundled logo index: lower case, letters and
 * digits only, with a region tag ("UK: ", "|US| ", "[DE] ", " (FR)") taken out as a hint.
 */
public final class Normalizer2 {
    public static final Pattern PREFIX_TAG = Pattern.compile("^\\s*[|\\[(]?\\s*([a-z]{2}|int)\\s*[|\\]):\\-]\\s*");
    public static final Pattern SUFFIX_TAG = Pattern.compile("\\s*[\\[(]\\s*([a-z]{2}|int)\\s*[\\])]\\s*$");

    private Normalizer2() {
    }

    /** The name's index key (letters and digits) and its region hint, null when the name has no tag. */
    public static Pair2 parse(String name) {
        Pair2 untagged = untag(name);
        return new Pair2(compact((String) untagged.first), untagged.second);
    }

    /** The name without its region tag, with every run of characters other than letters and digits as one space. */
    public static String normalize(String name) {
        return ((String) untag(name).first).replaceAll("[^\\p{L}\\p{N}]+", " ").trim();
    }

    /** The lower-case name without its region tag, and the tag ("gb" read as "uk"). */
    public static Pair2 untag(String name) {
        String text = name.toLowerCase(Locale.ROOT);
        String region = null;
        Matcher prefix = PREFIX_TAG.matcher(text);
        Matcher suffix = SUFFIX_TAG.matcher(text);
        if (prefix.find()) {
            region = prefix.group(1);
            text = text.substring(prefix.end());
        } else if (suffix.find()) {
            region = suffix.group(1);
            text = text.substring(0, suffix.start());
        }
        return new Pair2(text, "gb".equals(region) ? "uk" : region);
    }

    /** Letters and digits only. */
    public static String compact(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
