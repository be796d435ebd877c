package unnamed;

/** Grab-bag: a view animation listener whose end callback does nothing until a subclass overrides it, and the Kotlin runtime's next-match search. */
public class RegexUtil {
    public void onAnimationEnd() {
    }

    /** Kotlin-runtime piece: the next match of matcher in input at or after from, or null. */
    public static MatchResult2 findMatch(java.util.regex.Matcher matcher, int from, CharSequence input) {
        if (!matcher.find(from)) {
            return null;
        }
        MatchGroups groups = new MatchGroups(matcher.toMatchResult());
        return () -> groups;
    }
}
