package unnamed;

import java.util.regex.Pattern;

/** Stand-in for the Kotlin runtime's regular-expression options, with their java.util.regex flags. */
public enum RegexOption {
    IGNORE_CASE(Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE),
    DOT_MATCHES_ALL(Pattern.DOTALL);

    public final int flags;

    RegexOption(int flags) {
        this.flags = flags;
    }
}
