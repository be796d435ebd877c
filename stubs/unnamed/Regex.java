package unnamed;

import java.util.regex.Pattern;

/** Stand-in for the Kotlin runtime's Regex, over java.util.regex.Pattern. */
public final class Regex {
    public final Pattern nativePattern;

    public Regex(String pattern) {
        this.nativePattern = Pattern.compile(pattern);
    }

    public Regex(String pattern, RegexOption option) {
        this.nativePattern = Pattern.compile(pattern, option.flags);
    }

    /** Every match in input, from its start on (findAll with the default start index). */
    public static MatchSequence findAll$default(Regex regex, CharSequence input) {
        return new MatchSequence(regex.nativePattern, input);
    }

    public boolean containsMatchIn(CharSequence input) {
        return nativePattern.matcher(input).find();
    }

    /** input with every match replaced; replacement may refer to groups as $1. */
    public String replace(CharSequence input, String replacement) {
        return nativePattern.matcher(input).replaceAll(replacement);
    }
}
