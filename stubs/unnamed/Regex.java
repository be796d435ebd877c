package unnamed;

import java.util.regex.Pattern;
import kotlin.jvm.functions.Function1;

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

    /** The first match at or after startIndex, or null. */
    public MatchResult2 find(CharSequence input, int startIndex) {
        return RegexUtil.findMatch(nativePattern.matcher(input), startIndex, input);
    }

    /** input with every match replaced by what transform gives for it (a MatchResult2). */
    public String replace(CharSequence input, Function1<Object, Object> transform) {
        java.util.regex.Matcher matcher = nativePattern.matcher(input);
        StringBuilder sb = new StringBuilder();
        int last = 0;
        while (matcher.find()) {
            MatchGroups groups = new MatchGroups(matcher.toMatchResult());
            MatchResult2 match = () -> groups;
            sb.append(input, last, matcher.start()).append(transform.invoke(match));
            last = matcher.end();
        }
        return sb.append(input, last, input.length()).toString();
    }
}
