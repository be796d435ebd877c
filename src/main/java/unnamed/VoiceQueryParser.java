/*
 * Turns a query's tokens into search criteria and sorts query phrasings into kinds. parseQuery
 * drops flagged tokens, stop words, one-letter tokens, descriptors and contraction fragments, then
 * takes a person either from a capitalised "with First Last" in the raw text or from the words
 * after a trigger such as "starring". categorize tests phrases in a fixed order and returns the
 * first recommendation type that fits. parseYear accepts only four-digit years in a set range, and
 * parseSimilarTarget takes the title after phrases such as "similar to".
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Parses voice queries into search criteria.
 */
public abstract class VoiceQueryParser {
    /**
     * Maps spelled-out numbers from one to twenty to their integer values.
     */
    public static final Map numberWords = MapFactory.mapOf((Pair2[]) new Pair2[]{new Pair2("one", 1), new Pair2("two", 2), new Pair2("three", 3), new Pair2("four", 4), new Pair2("five", 5), new Pair2("six", 6), new Pair2("seven", 7), new Pair2("eight", 8), new Pair2("nine", 9), new Pair2("ten", 10), new Pair2("eleven", 11), new Pair2("twelve", 12), new Pair2("thirteen", 13), new Pair2("fourteen", 14), new Pair2("fifteen", 15), new Pair2("sixteen", 16), new Pair2("seventeen", 17), new Pair2("eighteen", 18), new Pair2("nineteen", 19), new Pair2("twenty", 20)});
    public static final Set channelWords = SetUtils.setOf((Object[]) new String[]{"on", "tv", "right", "now", "currently", "airing", "playing", "tonight", "channel", "channels", "programme", "programmes", "program", "programs", "showing", "coming", "next", "later", "evening", "today", "live", "television", "this", "airs", "being", "shown", "broadcast", "broadcasting"});
    /**
     * Pieces such as "didn" or "ll" that are left when a contraction is split; parseQuery removes
     * them from keywords.
     */
    public static final Set contractionSuffixes = SetUtils.setOf((Object[]) new String[]{"haven", "hasn", "hadn", "didn", "don", "doesn", "isn", "aren", "wasn", "weren", "won", "wouldn", "couldn", "shouldn", "ll", "ve", "re"});

    /**
     * Group 1 needs at least two capitalised words, each two or more characters long, that may
     * hold letters, apostrophes, periods and hyphens; "with Tom Hanks" captures "Tom Hanks", while
     * "with Tom" does not match.
     */
    public static final Regex withActorPattern = new Regex("\\bwith\\s+((?:[A-Z][\\p{L}'\u2019.-]+)(?:\\s+[A-Z][\\p{L}'\u2019.-]+)+)");
    public static final Set questionWords = SetUtils.setOf((Object[]) new String[]{"who", "why", "how", "when", "explain", "describe", "summarise", "summarize", "recap", "compare"});
    /**
     * Contractions are written with a space, as in "won t play", so they match only text where the
     * apostrophe has become a space.
     */
    public static final Regex bufferingPattern = new Regex("\\b(buffering|buffer|freezing|freezes|frozen|stutter|stuttering|lagging|lag|black screen|no sound|no audio|no picture|won t play|wont play|not playing|doesn t play|can t play|cant play|not loading|won t load|keeps stopping|playback problem|playback error|playback issue|troubleshoot|pixelated|out of sync|not working)\\b");
    public static final Regex libraryHealthPattern = new Regex("\\b(library health|health check|check my library|audit my library|library problems|library issues|clean up my library|duplicates in my library|duplicate titles|missing artwork|missing posters)\\b");
    /**
     * Anchored at the start, so "help" counts only as the query's first word.
     */
    public static final Regex helpPattern = new Regex("^(help|what can you do|how do you work|what do you do)\\b");
    public static final Regex unwatchedPattern = new Regex("\\b(haven t watched|have not watched|not watched|unwatched|never watched|haven t seen|have not seen|not seen yet|yet to watch|not yet watched)\\b");
    /**
     * Several spoken names and spellings share one destination key; "epg", "guide" and "tv guide"
     * all map to "guide".
     */
    public static final Map navigationTargets = MapFactory.mapOf((Pair2[]) new Pair2[]{new Pair2("tv guide", "guide"), new Pair2("guide", "guide"), new Pair2("epg", "guide"), new Pair2("settings", "settings"), new Pair2("favorites", "favorites"), new Pair2("favourites", "favorites"), new Pair2("search", "search"), new Pair2("live tv", "live_tv"), new Pair2("live", "live_tv"), new Pair2("channels", "live_tv"), new Pair2("movies", "movies"), new Pair2("tv shows", "tv_shows"), new Pair2("series", "tv_shows"), new Pair2("shows", "tv_shows"), new Pair2("home", "home")});
    /**
     * Group 1 runs from the trigger to the end of the text; "similar to" comes before bare
     * "similar" in the alternation, so normally "to" stays out of the capture.
     */
    public static final Regex similarToPattern = new Regex("(?:similar to|similar|shows like|series like|movies like|films like|titles like|something like|anything like|more like|stuff like|and like|reminds me of|resembling|alike)\\s+(.+)$");

    /**
     * Builds criteria from the tokens not flagged in request.first. A person comes from a
     * capitalised "with First Last" in source, or else from the words after a trigger such as
     * "starring". The filtered remainder becomes the keywords.
     */
    public static final SearchCriteria parseQuery(AiSuggestionHelper request, ArrayList tokens, String source, boolean parseWithTypeDetection, boolean explicitWatched, Set customDescriptors, Set highRatedDescriptors) {
        Object emptyRange = IntRange2.EMPTY;
        // Index range from 0 to tokens.size() - 1, inclusive.
        IntProgression tokenIndices = new IntRange2(0, tokens.size() - 1, 1);
        ArrayList keptIndices = new ArrayList();
        IntIter indexIterator = tokenIndices.iterator();
        // Keep the indices of tokens that are not flagged in the request
        while (indexIterator.hasNext) {
            Object index = indexIterator.next();
            // request.first holds one flag per token position and must be at least tokens.size()
            // long. Flagged tokens take no further part.
            if (!((boolean[]) request.first)[((Number) index).intValue()]) {
                keptIndices.add(index);
            }
        }
        // The list is sized up front to the number of kept indices, since each one adds exactly
        // one token.
        ArrayList keptTokens = new ArrayList(IterableUtils.collectionSizeOrDefault(keptIndices));
        for (Object keptIndex : keptIndices) {
            Number num = (Number) keptIndex;
            keptTokens.add((String) tokens.get(num.intValue()));
        }
        ArrayList filteredKeywords = new ArrayList();
        for (Object token : keptTokens) {
            // A token is kept only if it is not a stop word, is at least two characters long, and
            // is neither a custom descriptor nor a contraction fragment.
            if (!SearchTextNormalizer.stopWords.contains((String) token) && ((String) token).length() > 1 && !customDescriptors.contains((String) token) && !contractionSuffixes.contains((String) token)) {
                filteredKeywords.add(token);
            }
        }
        ArrayList keywords = filteredKeywords;
        // The match runs on source, not on the tokens, so a name counts only where it is
        // capitalised there.
        MatchResult2 actorMatch = withActorPattern.find(source, 0);
        String actorName = actorMatch == null ? null : (String) ((MatchGroups) actorMatch.groups()).get(1);
        Pair2 pair;

        // When request.second contains "live", the "with ..." form is ignored and only trigger
        // words can name a person.
        if (actorName != null && !((Set) request.second).contains("live")) {
            // Remove the actor's name tokens from the remaining keywords
            Set actorTokensSet = ListUtils.toSet(SearchTextNormalizer.tokenize(actorName));
            // Each keyword found among the name's tokenized words is dropped, so the name is not
            // also searched as keywords; the rest keep their order.
            ArrayList tempList = new ArrayList();
            for (Object token : keywords) {
                if (!actorTokensSet.contains((String) token)) {
                    tempList.add(token);
                }
            }
            keywords = tempList;

            // The trimmed capture becomes the person query.
            pair = new Pair2(
                    keywords,
                    StringUtils.trim(actorName).toString()
            );
        } else {
            // Find index of starring/featuring etc.
            int actorKeywordIndex = -1;
            // tokenIndex goes up only for non-trigger tokens, so when a trigger is reached it
            // equals that trigger's position.
            int tokenIndex = 0;
            for (Object token : keywords) {
                String lowercaseToken = (String) token;
                // Only the first trigger counts: the break inside a case leaves the switch, and
                // the break after the switch ends the loop.
                switch (lowercaseToken) {
                    case "starring":
                    case "featuring":
                    case "actor":
                    case "actress":
                    case "director":
                    case "directed":
                    case "cast":
                        actorKeywordIndex = tokenIndex;
                        break;
                    default:
                        tokenIndex++;
                        // continue skips the loop-ending break, so scanning goes on.
                        continue;
                }
                break;
            }

            // With no trigger, every keyword stays and the person query is empty.
            if (actorKeywordIndex < 0) {
                pair = new Pair2(keywords, "");
            } else {
                // Tokens after keyword, without "by"
                Iterable tokensAfterKeyword = ListUtils.drop(keywords, actorKeywordIndex + 1);
                ArrayList filteredTokens = new ArrayList();
                for (Object token : tokensAfterKeyword) {
                    // "by" is dropped so that "directed by nolan" gives the person "nolan".
                    if (!Intrinsics.areEqual((String) token, "by")) {
                        filteredTokens.add(token);
                    }
                }
                // Tokens before keyword
                List actorTokens = ListUtils.take(keywords, actorKeywordIndex);
                // Join filtered tokens into query string
                String query = ListUtils.joinToString(filteredTokens, " ", null, null, null, 62);
                // The trigger word itself goes into neither part; [thriller, starring, tom, hanks]
                // gives keywords [thriller] and the person "tom hanks".
                pair = new Pair2(actorTokens, query);
            }
        }

        List keywordTokens = (List) pair.first;
        String personQuery = (String) pair.second;
        Integer cache = (Integer) request.fifth;
        Integer tracker = (Integer) request.extra;
        // Apart from keywordTokens and personQuery, the criteria fields are copied straight from
        // the request or the arguments.
        Set negatedKeywords = (Set) request.third;
        Integer transport = (Integer) request.fourth;
        return new SearchCriteria(highRatedDescriptors, negatedKeywords, keywordTokens, transport, cache, tracker, parseWithTypeDetection, personQuery, explicitWatched);
    }

    public static SearchCriteria parseQuery(AiSuggestionHelper request, ArrayList tokens, String source, boolean parseWithTypeDetection, boolean explicitWatched, Set customDescriptors, int flags) {
        // Bit 32 of flags swaps customDescriptors for an empty set, so no token is dropped as a
        // descriptor. High-rated descriptors always come from request.second, the same set checked
        // for "live".
        return parseQuery(request, tokens, source, parseWithTypeDetection, explicitWatched, (flags & 32) != 0 ? EmptySets.EMPTY : customDescriptors, (Set) request.second);
    }

    /**
     * Checks run in order and the first hit wins, so a query holding both "hidden gem" and "binge"
     * is HIDDEN_GEMS; null means no check matched.
     */
    public static RecommendationType categorize(String request) {
        if (SearchTextNormalizer.containsPhrase(request, "hidden gems") || SearchTextNormalizer.containsPhrase(request, "hidden gem")) {
            return RecommendationType.HIDDEN_GEMS;
        }
        // A substring test, so "underrated" also matches inside longer words.
        if (StringUtils.contains(request, "underrated", false)) {
            return RecommendationType.UNDERRATED;
        }
        // "binge" as a plain substring also matches forms such as "binges".
        if (SearchTextNormalizer.containsPhrase(request, "next binge") || StringUtils.contains(request, "binge", false)) {
            return RecommendationType.NEXT_BINGE;
        }
        if (SearchTextNormalizer.containsPhrase(request, "something different") || SearchTextNormalizer.containsPhrase(request, "surprise me") || SearchTextNormalizer.containsPhrase(request, "random") || SearchTextNormalizer.containsPhrase(request, "discover something different")) {
            return RecommendationType.DIFFERENT;
        }
        // A substring test, so "weekends" also counts.
        if (StringUtils.contains(request, "weekend", false)) {
            return RecommendationType.WEEKEND;
        }
        if (SearchTextNormalizer.containsPhrase(request, "because i watched") || SearchTextNormalizer.containsPhrase(request, "because you watched")) {
            return RecommendationType.BECAUSE_YOU_WATCHED;
        }
        // The fallback: recommendation verbs as whole words, two stock phrases, or an unwatched
        // phrase together with "something", as in "something i haven t watched"; anything else
        // gives null.
        return (Pattern.compile("\\b(recommend|recommendation|recommendations|suggest|suggestions)\\b").matcher(request).find() || SearchTextNormalizer.containsPhrase(request, "what should i watch") || SearchTextNormalizer.containsPhrase(request, "something to watch") || (unwatchedPattern.containsMatchIn(request) && SearchTextNormalizer.containsPhrase(request, "something"))) ? RecommendationType.FOR_YOU : null;
    }

    /**
     * Null input or text that is not an integer gives null.
     */
    public static final Integer parseYear(String str) {
        Integer parsed;
        if (str == null || (parsed = NumberParser.toIntOrNull(str)) == null) {
            return null;
        }
        int year = parsed.intValue();
        // The length check rejects strings that parse but are not four characters; the upper bound
        // is exclusive, so "2100" passes and "2101" and "1899" give null.
        return (1900 <= year && year < 2101 && str.length() == 4) ? parsed : null;
    }

    /**
     * Returns the title paired with FALSE, an empty title paired with TRUE when the reference is
     * vague, or null when no trigger phrase or no words follow it.
     */
    public static Pair2 parseSimilarTarget(String query) {
        MatchResult2 similarMatch = similarToPattern.find(query, 0);
        String target = similarMatch != null ? (String) ((MatchGroups) similarMatch.groups()).get(1) : null;

        if (target == null) {
            return null;
        }

        String trimmedTarget = StringUtils.trim(target).toString();
        // A leading "to " is cut for the case where bare "similar" matched ahead of it, as with
        // two spaces in "similar  to dark", which gives "dark".
        Iterable tokens = StringUtils.split(StringUtils.trim(trimmedTarget.startsWith("to ") ? trimmedTarget.substring(3) : trimmedTarget).toString(), new char[]{' '}, 0, 6);
        ArrayList queryWords = new ArrayList();
        for (Object token : tokens) {
            // Runs of spaces split into empty pieces, which are skipped here.
            if (((String) token).length() > 0) {
                queryWords.add(token);
            }
        }

        // A capture made only of spaces leaves no words and gives null.
        if (queryWords.isEmpty()) {
            return null;
        }

        Set patternWords = SetUtils.setOf((Object[]) new String[]{"this", "that", "it", "atmosphere", "vibe", "feel", "mood", "tone", "genre", "style"});
        // Vague when the last word is a pattern word, or when "this" or "that" appears anywhere;
        // "something like this one" gives ("", TRUE).
        if (patternWords.contains(ListUtils.last(queryWords)) || queryWords.contains("this") || queryWords.contains("that")) {
            return new Pair2("", Boolean.TRUE);
        }

        // Drop trailing words such as "movie" or "shows"
        Set titleIgnoreWords = SetUtils.setOf((Object[]) new String[]{"movie", "movies", "film", "films", "series", "show", "shows"});
        int endIndex = -1;
        ArrayList revQueryWords = queryWords;
        // Walks back to the last word that is not a media noun; once previous() has returned it,
        // nextIndex() is that word's index.
        ListIterator listIterator = revQueryWords.listIterator(revQueryWords.size());
        while (true) {
            if (listIterator.hasPrevious()) {
                String word;
                word = (String) listIterator.previous();
                if (!titleIgnoreWords.contains(word)) {
                    endIndex = listIterator.nextIndex();
                    break;
                }
            } else {
                break;
            }
        }
        List candidateTokens;
        // Keeps words up to and including that index, so [breaking, bad, series] gives "breaking
        // bad"; if every word is a media noun, as with just "movies", all of them are kept.
        if (endIndex >= 0) {
            int takeCount = endIndex + 1;
            List startOfList = ListUtils.take(revQueryWords, takeCount);
            candidateTokens = startOfList;
        } else {
            candidateTokens = queryWords;
        }

        String title = ListUtils.joinToString(candidateTokens, " ", null, null, null, 62);
        return new Pair2(title, Boolean.FALSE);
    }
}
