package unnamed;

import java.util.regex.Pattern;

/** Stand-in for the Kotlin runtime's regular expression, over java.util.regex. */
public final class MatchBox {
    public final Pattern pattern;

    public MatchBox(String pattern, RegexOption option) {
        this.pattern = Pattern.compile(pattern, option.flags);
    }

    public boolean containsMatchIn(CharSequence input) {
        return pattern.matcher(input).find();
    }
}
