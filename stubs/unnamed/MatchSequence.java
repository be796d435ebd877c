package unnamed;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Stand-in for the Kotlin runtime's sequence of regular-expression matches; each walk searches afresh. */
public final class MatchSequence implements ObjectIterable {
    public final Pattern pattern;
    public final CharSequence input;

    public MatchSequence(Pattern pattern, CharSequence input) {
        this.pattern = pattern;
        this.input = input;
    }

    @Override
    public Iterator iterator() {
        final Matcher matcher = pattern.matcher(input);
        return new Iterator() {
            MatchResult2 next = RegexUtil.findMatch(matcher, 0, input);

            @Override
            public boolean hasNext() {
                return next != null;
            }

            @Override
            public Object next() {
                MatchResult2 current = next;
                if (current == null) {
                    throw new NoSuchElementException();
                }
                // An empty match moves one character on, so the search always advances.
                int from = matcher.end() == matcher.start() ? matcher.end() + 1 : matcher.end();
                next = from > input.length() ? null : RegexUtil.findMatch(matcher, from, input);
                return current;
            }
        };
    }
}
