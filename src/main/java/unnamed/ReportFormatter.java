/*
 * Single-argument function object whose variant picks one of thirty branches: count messages,
 * predicates over library items, labels, a text sanitizer, status rewrites of recording entries
 * and hex formatting of a byte. The static fields are ready-made instances, each fixed to one
 * variant. invoke switches on that variant and casts the argument to the type the chosen branch
 * expects. Predicate branches return a Boolean, which fits RecordMapper callers such as
 * CollectionUtilsKt.removeWhere, where a true result drops the item.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class ReportFormatter extends AbstractFunction2 implements RecordMapper {
    public static final ReportFormatter dashItem = new ReportFormatter(1, 0);
    public static final ReportFormatter missingReleaseYear = new ReportFormatter(1, 1);
    public static final ReportFormatter movieFieldsIncomplete = new ReportFormatter(1, 2);
    public static final ReportFormatter incompleteShowInfo = new ReportFormatter(1, 3);
    public static final ReportFormatter missingShowName = new ReportFormatter(1, 4);
    public static final ReportFormatter missingChannelInfo = new ReportFormatter(1, 5);
    public static final ReportFormatter missingCategory = new ReportFormatter(1, 6);
    public static final ReportFormatter missingTitle = new ReportFormatter(1, 7);
    public static final ReportFormatter artworkUnavailable = new ReportFormatter(1, 8);
    public static final ReportFormatter missingEitherField = new ReportFormatter(1, 9);
    public static final ReportFormatter noCategory = new ReportFormatter(1, 10);
    public static final ReportFormatter missingDetails = new ReportFormatter(1, 11);
    public static final ReportFormatter noProviderRating = new ReportFormatter(1, 12);
    public static final ReportFormatter missingId = new ReportFormatter(1, 13);
    public static final ReportFormatter noDescription = new ReportFormatter(1, 14);
    public static final ReportFormatter missingDuration = new ReportFormatter(1, 15);
    public static final ReportFormatter rawValue = new ReportFormatter(1, 16);
    public static final ReportFormatter removedKeyValue = new ReportFormatter(1, 17);
    public static final ReportFormatter removedLabel = new ReportFormatter(1, 18);
    public static final ReportFormatter showSummary = new ReportFormatter(1, 19);
    public static final ReportFormatter resolveTitleName = new ReportFormatter(1, 20);
    public static final ReportFormatter resolveChannelName = new ReportFormatter(1, 21);
    public static final ReportFormatter resolveShowName = new ReportFormatter(1, 22);
    public static final ReportFormatter bulletItem = new ReportFormatter(1, 23);
    public static final ReportFormatter sanitizedDescription = new ReportFormatter(1, 24);
    public static final ReportFormatter recordingStartFailed = new ReportFormatter(1, 25);
    public static final ReportFormatter recordingInterrupted = new ReportFormatter(1, 26);
    public static final ReportFormatter recordingMissed = new ReportFormatter(1, 27);
    public static final ReportFormatter recordingStopped = new ReportFormatter(1, 28);
    public static final ReportFormatter hexByte = new ReportFormatter(1, 29);
    /**
     * Branch selector for invoke; values above 28 all take the hex-byte branch.
     */
    public final int variant;

    public ReportFormatter(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ListItem dashEntry = (ListItem) obj;
                Intrinsics.checkNotNullParameter(dashEntry, "it");
                // Formats a label and value as a dash-prefixed line, so label Year and value 1999
                // give "- Year: 1999".
                return "- " + dashEntry.label + ": " + dashEntry.value;
            case 1:
                // Count branches accept any Number, take its int value and pass it with the fixed
                // surrounding text to LayoutFactory.formatCount.
                return LayoutFactory.formatCount(((Number) obj).intValue(), "No release year supplied for ", " movies");
            case 2:
                LibraryItem completeMovie = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(completeMovie, "it");
                // True only when id is non-blank and a year is present.
                return Boolean.valueOf(!TextUtils2.isBlank(completeMovie.id) && completeMovie.getYear() != null);
            case 3:
                return LayoutFactory.formatCount(((Number) obj).intValue(), "Incomplete information for ", " shows");
            case 4:
                LibraryItem show = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(show, "it");
                // true ^ isBlank is plain negation, so the result is true for a non-blank name.
                return Boolean.valueOf(true ^ TextUtils2.isBlank(show.name));
            case 5:
                return LayoutFactory.formatCount(((Number) obj).intValue(), "No programme information supplied for ", " channels");
            case 6:
                List group = (List) obj;
                Intrinsics.checkNotNullParameter(group, "it");
                // The group is labelled by its first item's category. A blank category falls back
                // to "category " plus that item's category id.
                String category = ((LibraryItem) ListUtils.first(group)).categoryName;
                return TextUtils2.isBlank(category) ? LayoutFactory.concat("category ", ((LibraryItem) ListUtils.first(group)).categoryId) : category;
            case 7:
                LibraryItem named = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(named, "it");
                return Boolean.valueOf(!TextUtils2.isBlank(named.name));
            case 8:
                // These count branches take only a leading text, which they pass to
                // formatCountPrefix.
                return LayoutFactory.formatCountPrefix(((Number) obj).intValue(), "Artwork unavailable for ");
            case 9:
                LibraryItem categorized = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(categorized, "it");
                // True when either the category id or the category name is non-blank.
                return Boolean.valueOf(!TextUtils2.isBlank(categorized.categoryId) || !TextUtils2.isBlank(categorized.categoryName));
            case 10:
                return LayoutFactory.formatCountPrefix(((Number) obj).intValue(), "No category supplied for ");
            case 11:
                LibraryItem detailed = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(detailed, "it");
                // True when the item has any rating at all, whatever its value.
                return Boolean.valueOf(detailed.getRating() != null);
            case 12:
                return LayoutFactory.formatCountPrefix(((Number) obj).intValue(), "No provider rating for ");
            case 13:
                LibraryItem identified = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(identified, "it");
                // True when the id is non-blank; case 2 also requires a year.
                return Boolean.valueOf(!TextUtils2.isBlank(identified.id));
            case 14:
                return LayoutFactory.formatCount(((Number) obj).intValue(), "No description supplied for ", " movies");
            case 15:
                LibraryItem timed = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(timed, "it");
                // True when getYear returns non-null; no other field of the item is checked.
                return Boolean.valueOf(timed.getYear() != null);
            case 16:
                LibraryItem titled = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(titled, "it");
                // Returns the item's name with no trimming or other change.
                return titled.name;
            case 17:
                MatchResult2 m = (MatchResult2) obj;
                Intrinsics.checkNotNullParameter(m, "m");
                // Keeps regex group 1 and replaces the rest of the match, so a match whose group 1
                // is "token" becomes "token=[removed]".
                return m.groupValues().get(1) + "=[removed]";
            case 18:
                MatchResult2 match = (MatchResult2) obj;
                Intrinsics.checkNotNullParameter(match, "m");
                // Same as the previous branch, but with a space instead of "=", giving "token
                // [removed]".
                return match.groupValues().get(1) + " [removed]";
            case 19:
                LibraryItem summarized = (LibraryItem) obj;
                Intrinsics.checkNotNullParameter(summarized, "it");
                // Any kind other than "series" is labelled "movie".
                String kind = Intrinsics.areEqual(summarized.kind, "series") ? "series" : "movie";
                String title = StringUtils.trim(summarized.name).toString();
                String detail = summarized.categoryName;
                String suffix = "";
                // The category is added in parentheses only when non-blank, e.g. "movie: Title
                // (Drama)".
                if (true ^ TextUtils2.isBlank(detail)) {
                    suffix = LayoutFactory.format(" (", StringUtils.trim(detail).toString(), ")");
                }
                return kind + ": " + title + suffix;
            case 20:
                String titleId = (String) obj;
                Intrinsics.checkNotNullParameter(titleId, "id");
                // Cases 20 to 22 share one lookup: the id is replaced by the matching genre's
                // label when a genre is found and its label is non-null. Otherwise the id comes
                // back unchanged, so an id with no genre, such as "x", returns "x".
                AiTheme titleTheme = GenreCatalog.findGenreById(titleId);
                if (titleTheme != null) {
                    String titleLabel = titleTheme.label;
                    if (titleLabel != null) {
                        titleId = titleLabel;
                    }
                }
                return titleId;
            case 21:
                String channelId = (String) obj;
                Intrinsics.checkNotNullParameter(channelId, "id");
                AiTheme channelTheme = GenreCatalog.findGenreById(channelId);
                if (channelTheme != null) {
                    String channelLabel = channelTheme.label;
                    if (channelLabel != null) {
                        channelId = channelLabel;
                    }
                }
                return channelId;
            case 22:
                String showId = (String) obj;
                Intrinsics.checkNotNullParameter(showId, "id");
                AiTheme showTheme = GenreCatalog.findGenreById(showId);
                if (showTheme != null) {
                    String showLabel = showTheme.label;
                    if (showLabel != null) {
                        showId = showLabel;
                    }
                }
                return showId;
            case 23:
                ListItem bulletEntry = (ListItem) obj;
                Intrinsics.checkNotNullParameter(bulletEntry, "it");
                // Like case 0 but with a bullet prefix, giving "• Year: 1999".
                return "• " + bulletEntry.label + ": " + bulletEntry.value;
            case 24:
                String raw = (String) obj;
                Intrinsics.checkNotNullParameter(raw, "it");
                // Builds a copy of the input with each control character, and each of U+200B
                // zero-width space, U+FEFF byte order mark and U+202E right-to-left override,
                // replaced by a space, so the length stays the same.
                StringBuilder filtered = new StringBuilder(raw.length());
                for (int i = 0; i < raw.length(); i++) {
                    char ch = raw.charAt(i);
                    filtered.append((Character.isISOControl(ch) || ch == 8203 || ch == 65279 || ch == 8238) ? ' ' : ch);
                }
                String joined = filtered.toString();
                Intrinsics.checkNotNullExpressionValue(joined, "toString(...)");
                // Trims, then collapses each run of whitespace to a single space, so "a\t\n b"
                // becomes "a b".
                String collapsed = Pattern.compile("\\s+").matcher(StringUtils.trim(joined).toString()).replaceAll(" ");
                Intrinsics.checkNotNullExpressionValue(collapsed, "replaceAll(...)");
                String result = collapsed;
                // Text longer than 300 characters is cut to 300. If the last space in that cut
                // lies at index 150 or later, the cut ends just before it so that no word is
                // split. A space at 280 leaves 280 characters, while a space at 100 keeps the hard
                // 300-character cut. The result is then trimmed again.
                if (collapsed.length() > 300) {
                    String cut = collapsed.substring(0, 300);
                    Intrinsics.checkNotNullExpressionValue(cut, "substring(...)");
                    int lastSpace = StringUtils.lastIndexOf(cut, ' ', 0, 6);
                    if (lastSpace >= 150) {
                        String trimmed = cut.substring(0, lastSpace);
                        Intrinsics.checkNotNullExpressionValue(trimmed, "substring(...)");
                        cut = trimmed;
                    }
                    result = StringUtils.trim(cut).toString();
                }
                return result;
            case 25:
                RecordingEntry failedStart = (RecordingEntry) obj;
                Intrinsics.checkNotNullParameter(failedStart, "it");
                // Returns a copy made by RecordingEntry.copy with status "failed" and a fixed
                // message; the next two branches differ only in the message.
                return RecordingEntry.copy(failedStart, "failed", null, 0, "Could not start recording service", 895); // 0x37f
            case 26:
                RecordingEntry interrupted = (RecordingEntry) obj;
                Intrinsics.checkNotNullParameter(interrupted, "it");
                return RecordingEntry.copy(interrupted, "failed", null, 0, "Interrupted (device restarted or app stopped)", 895); // 0x37f
            case 27:
                RecordingEntry missed = (RecordingEntry) obj;
                Intrinsics.checkNotNullParameter(missed, "it");
                return RecordingEntry.copy(missed, "failed", null, 0, "Missed (device was off)", 895); // 0x37f
            case 28:
                RecordingEntry stopped = (RecordingEntry) obj;
                Intrinsics.checkNotNullParameter(stopped, "it");
                // Status depends on progress: a recording with more than 0 bytes is marked "done"
                // and any other is marked "failed", both with the same message.
                return RecordingEntry.copy(stopped, stopped.bytes > 0 ? "done" : "failed", null, 0, "Interrupted (app was stopped)", 895); // 0x37f
            default:
                // Any variant not listed, including 29, formats the byte as two lowercase hex
                // digits; Formatter treats a Byte as unsigned for %x, so -1 gives "ff" and 10
                // gives "0a".
                byte b = ((Number) obj).byteValue();
                return String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(b)}, 1));
        }
    }
}
