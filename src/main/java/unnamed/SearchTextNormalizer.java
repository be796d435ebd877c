/*
 * Normalizes queries and media titles for matching. normalizeText lowercases the text and turns
 * each run of characters other than letters and digits into one space. tokenize splits that into
 * words, and extractKeywords keeps the non-stop words longer than one character. normalizeTitle
 * also drops a bracketed year and quality tags, and containsPhrase matches whole words only.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

public abstract class SearchTextNormalizer {

    /**
     * Uses Unicode letter and digit classes, so accented and non-Latin text survives while
     * punctuation and underscores become spaces.
     */
    public static final Regex nonAlnumPattern =
            new Regex("[^\\p{L}\\p{N}]+");

    public static final Regex yearPattern =
            new Regex("\\((19|20)\\d{2}\\)");

    /**
     * Runs on lowercased text, and the word boundaries leave longer words such as subtitle intact.
     */
    public static final Regex qualityPattern =
            new Regex("\\b(hd|fhd|uhd|sd|4k|hevc|h265|h264|1080p|720p|multi|sub|dub)\\b");

    public static final Regex whitespacePattern =
            new Regex("\\s+");

    public static final Set<String> stopWords =
            SetUtils.setOf(new String[]{
                    "a", "an", "the", "of", "for", "to", "in", "on", "at", "by", "with", "and", "or",
                    "me", "my", "i", "you", "it", "is", "are", "was",

                "find", "show", "give", "get", "search", "recommend", "suggest", "list", "create",
                "make", "build", "save", "add",

                "want", "need", "please", "can", "could", "would",

                "some", "any", "something", "anything", "about", "that", "this", "these", "those",
                "have", "has",

                "best", "great", "good", "excellent", "amazing", "awesome", "top", "really", "very",
                "most", "all", "every", "each", "from", "since", "after", "before", "released",
                "older", "newer",

                "than", "year", "years", "ive", "havent", "not", "never",

                "watched", "watch", "seen", "unwatched", "library", "where", "what", "whats", "tell",
                "us", "do", "does", "will", "like", "similar", "more", "other",

                "set", "up", "out", "into", "just", "so", "if", "but", "then", "there", "their", "them"
        });

    /** Words after which a number counts as how many titles are wanted ("top 10 movies", "give me 5 films"). */
    public static final Set<String> COUNT_LEADERS =
            SetUtils.setOf(new String[]{"top", "best", "me", "find", "show", "give", "get", "list", "recommend", "suggest", "pick"});

    public static ArrayList<String> extractKeywords(String s) {
        Intrinsics.checkNotNullParameter(s, "s");

        ArrayList<String> tokens = tokenize(s);
        java.util.ArrayList<String> result = new ArrayList<>();

        for (Object element : tokens) {
            String token = (String) element;

            // Example: "Show me the best 2 sci fi films" tokenizes to eight words; show, me, the
            // and best are stop words and 2 is too short, leaving sci, fi and films.
            if (!stopWords.contains(token) && token.length() > 1) {
                result.add(token);
            }
        }

        return result;
    }

    public static boolean containsPhrase(String normText, String phrase) {
        Intrinsics.checkNotNullParameter(normText, "normText");
        Intrinsics.checkNotNullParameter(phrase, "phrase");

        // Padding ties matches to word edges: "war" is found in "star war" but not in "star wars".
        // It assumes normText is already normalized with single spaces.
        String paddedText = " " + normText + " ";
        String paddedPhrase = " " + phrase + " ";

        return StringUtils.contains(paddedText, paddedPhrase, false);
    }

    public static String normalizeText(String s) {
        Intrinsics.checkNotNullParameter(s, "s");

        Locale locale = Locale.ROOT;
        // Locale.ROOT keeps lowercasing the same whatever the device language.
        String lower = s.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(lower, "toLowerCase(...)");

        String replaced = nonAlnumPattern.replace(lower, " ");
        return StringUtils.trim(replaced).toString();
    }

    public static String normalizeTitle(String s) {
        Intrinsics.checkNotNullParameter(s, "s");

        // The year goes first, since normalizeText would strip its brackets and leave a bare
        // number. Example: "Night Train (2021) 4K HDR" becomes "night train 4k hdr", then loses 4k
        // and ends as "night train hdr".
        String step1 = yearPattern.replace(s, " ");
        String step2 = normalizeText(step1);
        String step3 = qualityPattern.replace(step2, " ");

        return StringUtils.trim(whitespacePattern.replace(step3, " ")).toString();
    }

    public static ArrayList<String> tokenize(String s) {
        Intrinsics.checkNotNullParameter(s, "s");

        String normalized = normalizeText(s);

        Iterable parts = StringUtils.split(normalized, new char[]{' '}, 0, 6);
        ArrayList<String> filtered = new java.util.ArrayList<>();

        for (Object element : parts) {
            String part = (String) element;

            // Because empty pieces are skipped, text with no letters or digits yields an empty
            // list.
            if (part.length() > 0) {
                filtered.add(part);
            }
        }

        return filtered;
    }
}
