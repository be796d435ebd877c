package unnamed;

import java.util.AbstractList;

/** Stand-in for the Kotlin runtime's groups of one regular-expression match: group 0 is the whole match, an unmatched group is null. */
public final class MatchGroups extends AbstractList {
    public final String[] values;

    public MatchGroups(java.util.regex.MatchResult match) {
        values = new String[match.groupCount() + 1];
        for (int i = 0; i < values.length; i++) {
            values[i] = match.group(i);
        }
    }

    @Override
    public Object get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}
