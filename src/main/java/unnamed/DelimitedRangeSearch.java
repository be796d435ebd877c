/*
 * invoke casts the receiver to CharSequence and the start to Number, then branches on kind. Kind 0
 * hands off to indexOfAny. Other kinds take a fast path for one case-sensitive string and
 * otherwise walk forward position by position, trying every string in list order at each position.
 * The string branch stores the matched string and converts it to its length at the end.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;
import kotlin.jvm.functions.Function2;

/**
 * Finds the first delimiter at or after a start index. Kind 0 searches a char array of delimiters;
 * any other kind searches a List of strings. Returns Pair2(index, length), or null when nothing
 * matches.
 */
public final class DelimitedRangeSearch extends AbstractFunction2 implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object delimiters;
    public final boolean ignoreCase;

    public DelimitedRangeSearch(Object delimiters, boolean ignoreCase, int kind) {
        super(2);
        this.kind = kind;
        this.delimiters = delimiters;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Object invoke(Object receiver, Object startIndex) {
        CharSequence charSequence = (CharSequence) receiver;
        int intValue = ((Number) startIndex).intValue();
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(charSequence, "$this$$receiver");
                int index = StringsKt.indexOfAny(charSequence, (char[]) this.delimiters, intValue, this.ignoreCase);
                if (index < 0) {
                    return null;
                }
                // A char delimiter is always one character long.
                return new Pair2(index, 1);
            }
            default: {
                Intrinsics.checkNotNullParameter(charSequence, "$this$$receiver");
                List strings = (List) this.delimiters;
                Pair2 match = null;
                // Fast path: a single string with case-sensitive matching goes straight to
                // StringUtils.indexOf.
                if (!this.ignoreCase && strings.size() == 1) {
                    int size = strings.size();
                    if (size == 0) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    if (size != 1) {
                        throw new IllegalArgumentException("List has more than one element.");
                    }
                    String string = (String) strings.get(0);
                    int index = StringUtils.indexOf(intValue, charSequence, string, false);
                    if (index >= 0) {
                        match = new Pair2(index, string);
                    }
                } else {
                    // A negative start is clamped to 0.
                    if (intValue < 0) {
                        intValue = 0;
                    }
                    // Candidate positions run from the start up to last, which the loop tries
                    // before stopping.
                    IntProgression indices = new IntRange2(intValue, charSequence.length(), 1);
                    // String receivers use a String region match; other CharSequences use the
                    // generic one.
                    boolean isString = charSequence instanceof String;
                    int step = indices.step;
                    int last = indices.last;
                    // If the start lies past last, no position is tried and the result is null.
                    if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                        search:
                        while (true) {
                            // first delimiter that matches at the current position
                            for (Object element : strings) {
                                String string = (String) element;
                                boolean matches = isString
                                        ? TextUtils2.regionMatchesIgnoreCase(0, intValue, string.length(), string, (String) charSequence, this.ignoreCase)
                                        : StringsKt.regionMatchesImpl(string, 0, charSequence, intValue, string.length(), this.ignoreCase);
                                // List order breaks ties at one position: with ["a", "ab"] and
                                // text "ab" at 0, "a" wins, giving Pair2(0, 1).
                                if (matches) {
                                    match = new Pair2(intValue, string);
                                    break search;
                                }
                            }
                            if (intValue == last) {
                                break;
                            }
                            intValue += step;
                        }
                    }
                }
                if (match == null) {
                    return null;
                }
                // Both branches report the match length. For example, "ab" found at 5 gives Pair2(5,
                // 2).
                return new Pair2(match.first, ((String) match.second).length());
            }
        }
    }
}
