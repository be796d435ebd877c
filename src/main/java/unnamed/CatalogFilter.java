/*
 * Filters a media library against search criteria. filterCandidates keeps items of allowed kinds
 * that the gate allows and has not dismissed, and drops watched items when asked. It requires
 * every search term, and at least one genre when genres are given, then applies the year range.
 * Duplicate titles are removed and the result is sorted and capped. When a year bound is set,
 * items with no known year are counted instead of kept, and a note reports them. The remaining
 * methods build readable reasons and detail labels for the hits.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class CatalogFilter {
    /**
     * Matches a parenthesized year from 1900 to 2099; for example "Heat (1995)" gives group 1 as
     * "1995".
     */
    public static final Regex YEAR_PATTERN = new Regex("\\(((?:19|20)\\d{2})\\)");

    public static ChannelPick createDetail(LibraryItem item, String reason, boolean highlighted) {
        Intrinsics.checkNotNullParameter(item, "i");
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Any kind other than movie or series is labelled Live.
        String typeLabel = Intrinsics.areEqual(item.kind, "movie") ? "Movie" : Intrinsics.areEqual(item.kind, "series") ? "Series" : "Live";
        Integer yearLabel = extractYear(item);
        String year = yearLabel != null ? yearLabel.toString() : null;
        // A missing year becomes an empty string, so the blank filter below drops it: a movie with
        // no year in category Drama gives "Movie • Drama".
        if (year == null) {
            year = "";
        }
        ArrayList parts = new ArrayList();
        for (Object part : ArrayHelpers.listOf(new String[]{typeLabel, year, item.categoryName})) {
            if (!TextUtils2.isBlank((String) part)) {
                parts.add(part);
            }
        }
        String subtitle = ListUtils.joinToString(parts, " • ", null, null, null, 62);
        String titleTrimmed = StringUtils.trim(item.name).toString();
        return new ChannelPick(item, titleTrimmed, subtitle, reason, highlighted);
    }

    public static List dedupeByKey(ArrayList channels) {
        LibraryItem channel;
        LibraryItem existing;
        // LinkedHashMap keeps each key at its first insertion position, so the output follows
        // first appearance even when a later item replaces the stored one.
        LinkedHashMap groups = new LinkedHashMap();
        Iterator it = channels.iterator();
        while (it.hasNext()) {
            channel = (LibraryItem) it.next();
            String title = channel.name;
            String normalizedTitle = SearchTextNormalizer.normalizeTitle(title);
            // Falls back to the lowercase raw title when normalizing leaves nothing, so such
            // titles only group with case-insensitive exact matches.
            if (normalizedTitle.length() == 0) {
                normalizedTitle = title.toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(normalizedTitle, "toLowerCase(...)");
            }
            // Kind is part of the key, so a movie and a series with the same title are both kept.
            String groupKey = channel.kind + ":" + normalizedTitle;

            existing = (LibraryItem) groups.get(groupKey);
            if (existing != null) {
                Double channelRating = channel.getRating();
                double channelQuality = channelRating != null ? channelRating.doubleValue() : 0.0d;
                Double existingRating = existing.getRating();
                double existingQuality = existingRating != null ? existingRating.doubleValue() : 0.0d;
                // Missing ratings count as 0.0, and only a strictly higher rating replaces the
                // stored item. Ratings 7.0 then 7.0 keep the first; 7.0 then 7.5 keep the second.
                if (!(channelQuality > existingQuality)) {
                    continue;
                }
            }
            groups.put(groupKey, channel);
        }
        Collection values = groups.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        return ListUtils.toList(values);
    }

    public static Integer extractYear(LibraryItem item) {
        Intrinsics.checkNotNullParameter(item, "i");
        Integer yearLabelHint = item.getYear();
        // An explicit year wins over any year found in the title.
        if (yearLabelHint != null) {
            return yearLabelHint;
        }
        MatchResult2 matchResult = YEAR_PATTERN.find(item.name, 0);
        if (matchResult != null) {
            String text = (String) ((MatchGroups) matchResult.groupValues()).get(1);
            if (text != null) {
                return NumberParser.toIntOrNull(text);
            }
        }
        return null;
    }

    public static Set<String> defaultTypes(SearchCriteria criteria) {
        Set set = criteria.types;
        // An empty type set means movies and series only, so live items are then excluded.
        return set.isEmpty() ? SetUtils.setOf(new String[]{"movie", "series"}) : set;
    }

    public static ChannelDetails buildMatchResult(LibraryItem item, SearchCriteria criteria) {
        String title = SearchTextNormalizer.normalizeText(item.name);
        String category = SearchTextNormalizer.normalizeText(item.categoryName);
        // Title, category and plot are searched as one space-joined text, and the separate pieces
        // are kept to report where a match was found.
        String text = title + " " + category + " " + SearchTextNormalizer.normalizeText(item.plot);
        ArrayList reasons = new ArrayList();
        for (String term : criteria.terms) {
            // Every term must match, so a single missing term rejects the item with null.
            if (!matchesTerm(text, term)) {
                return null;
            }
            // The reason names the first place found, checked in the order title, category,
            // description.
            reasons.add("\"" + term + "\" (" + (matchesTerm(title, term) ? "title" : matchesTerm(category, term) ? "category" : "description") + ")");
        }
        Set<String> set = criteria.genreIds;
        int matched = 0;
        // Each known genre counts at most once, on the first of its phrases found in the text;
        // unknown genre ids are skipped.
        for (String id : set) {
            AiTheme genre = GenreCatalog.findGenreById(id);
            if (genre != null) {
                Iterator it = genre.phrases.iterator();
                Object candidate;
                do {
                    if (!it.hasNext()) {
                        candidate = null;
                        break;
                    }
                    candidate = it.next();
                } while (!SearchTextNormalizer.containsPhrase(text, (String) candidate));
                String phrase = (String) candidate;

                if (phrase != null) {
                    matched++;
                    reasons.add(genre.label + " (" + (SearchTextNormalizer.containsPhrase(title, phrase) ? "title" : SearchTextNormalizer.containsPhrase(category, phrase) ? "category" : "description") + ")");
                }
            }
        }
        // When genres are requested at least one must match; with none requested, the term check
        // alone decides.
        if (!set.isEmpty() && matched == 0) {
            return null;
        }
        return new ChannelDetails(matched, reasons);
    }

    public static String describeMatch(AiHit k) {
        Double quality = k.item.getRating();
        ChannelDetails details = k.match;
        // With reasons x and y and rating 7.5 the text reads: Matched x, y. Provider rating 7.5.
        String reason = details.reasons.isEmpty() ? "In your library" : "Matched ".concat(ListUtils.joinToString(details.reasons, ", ", null, null, null, 62));
        return quality != null ? reason + ". Provider rating " + formatRating(quality.doubleValue()) + "." : reason + ".";
    }

    public static ListCandidates filterCandidates(Library library, SearchCriteria criteria, ItemStatusTracker gate, Integer maxResults) {
        Intrinsics.checkNotNullParameter(gate, "gate");
        Set allowedTypes = defaultTypes(criteria);
        ArrayList notes = new ArrayList();
        ArrayList passed = new ArrayList();
        int unknownYearCount = 0;
        for (LibraryItem item : (List<LibraryItem>) library.items) {
            // Kind, gate permission and dismissal are checked before the costlier text matching.
            if (allowedTypes.contains(item.kind) && gate.isAllowed(item) && !gate.isDismissed(item)) {
                if (criteria.hideWatched && gate.isWatched(item)) {
                    continue;
                }
                ChannelDetails match = buildMatchResult(item, criteria);
                if (match == null) {
                    continue;
                }

                // null means a year bound exists but the item's year is unknown; such items are
                // counted but not kept.
                Boolean inRange = isYearInRange(item, criteria);
                if (inRange == null) {
                    unknownYearCount++;
                    continue;
                }
                if (!inRange.equals(Boolean.FALSE)) {
                    AiHit k = new AiHit(item, match);
                    passed.add(k);
                }
            }
        }

        ArrayList passedItems = new ArrayList(IterableUtils.collectionSizeOrDefault(passed));
        for (AiHit k : (ArrayList<AiHit>) passed) {
            LibraryItem item = k.item;
            passedItems.add(item);
        }

        // Keep only hits whose item survived de-duplication
        Set keptItems = ListUtils.toSet(dedupeByKey(passedItems));

        ArrayList kept = new ArrayList();
        for (Object hit : passed) {
            if (keptItems.contains(((AiHit) hit).item)) {
                kept.add(hit);
            }
        }
        List orderedPool = ListUtils.sortedWith(kept, new ChainComparator(0, new ChainComparator(1, new Comparators(1))));

        // Takes up to 12 entries from the orderedPool unless another limit is given
        int coercedMax = Intrinsics.coerceIn(maxResults != null ? maxResults.intValue() : criteria.limit != null ? criteria.limit.intValue() : 12, 1, 100000);
        if (unknownYearCount > 0) {
            notes.add(unknownYearCount + " title(s) were skipped because your provider gives no release year for them.");
        }
        String person = criteria.person;
        // A person name can't be matched against this data, so it only adds an explanatory note.
        if (!TextUtils2.isBlank(person)) {
            notes.add("Your provider's lists carry titles and categories only - no cast or director data - so I can't filter by \"" + person + "\" offline.");
        }
        // maxResults wins over criteria.limit, which wins over 12, and the value is clamped to
        // 1..100000, so a limit of 0 still returns one hit. The second value is the pool size
        // before the cap.
        return new ListCandidates(ListUtils.take(orderedPool, coercedMax), orderedPool.size(), unknownYearCount, notes);
    }

    public static boolean matchesTerm(String text, String term) {
        String normalized = SearchTextNormalizer.normalizeText(term);
        if (TextUtils2.isBlank(normalized)) {
            return false;
        }
        // Tries simple plural variants. For "box" it checks box, boxs and boxes, because distinct
        // drops the repeated box. For "cats" it checks cats, catss, cat and catses.
        List phrases = ListUtils.distinct(ArrayHelpers.listOf(new String[]{normalized, normalized + "s", StringUtils.removeSuffix(normalized, "s"), normalized.concat("es")}));
        if (!phrases.isEmpty()) {
            Iterator it = phrases.iterator();
            String variant;
            do {
                if (!it.hasNext()) {
                    return false;
                }
                variant = (String) it.next();
            } while (variant.length() <= 0 || !SearchTextNormalizer.containsPhrase(text, variant));
            return true;
        }
        return false;
    }

    public static String formatRating(double r) {
        // Whole numbers print without decimals and other values with one: 8.0 gives "8" and 7.46
        // gives "7.5".
        return r == Math.floor(r) ? String.valueOf((int) r) : String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{Double.valueOf(r)}, 1));
    }

    public static Boolean isYearInRange(LibraryItem item, SearchCriteria criteria) {
        Integer to = criteria.toYear;
        Integer from = criteria.fromYear;
        // With no bounds every item passes, even one without a known year.
        if (from == null && to == null) {
            return Boolean.TRUE;
        }
        Integer yearLabel = extractYear(item);
        if (yearLabel == null) {
            return null;
        }
        int year = yearLabel;
        // Both bounds are inclusive: from 1990 to 1999 accepts 1990 and 1999 but not 2000.
        return ((from == null || year >= from.intValue()) && (to == null || year <= to.intValue())) ? Boolean.TRUE : Boolean.FALSE;
    }
}
