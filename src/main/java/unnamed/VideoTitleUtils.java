/*
 * Cleans video titles and scores search results against them when choosing a trailer. cleanTitle
 * strips bracketed, leading and trailing tag noise. tokenize lowercases, drops accents and splits
 * on non-alphanumerics, and significantTokens filters those tokens into an expected list.
 * tokenOverlap scores a candidate against that list, and matchesExpected and pickBestTrailerTitle
 * accept a candidate at a ratio of 0.6.
 */
package unnamed;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class VideoTitleUtils {
  public static final Set STOP_WORDS = SetUtils.setOf(new String[]{
    "the", "a", "an", "of", "and", "in", "on", "to", "la", "le", "el", "de", "der", "die", "das"
  });

  /**
   * It needs whitespace before the tag and is anchored at the end, so each pass of cleanTitle's
   * loop removes one trailing tag.
   */
  public static final Regex TRAILING_TAGS = new Regex(
    "\\s+(4k|uhd|fhd|hd|hdr|hevc|x264|x265|1080p|720p|2160p|multi|multisub|sub|subbed|dub|dubbed|vostfr|cam|hdcam|web-?dl|bluray)\\s*$",
    RegexOption.IGNORE_CASE
  );

  public static final Regex NOISE_WORDS = new Regex(
    "\\b(reaction|reacts|review|explained|explanation|recap|breakdown|behind the scenes|parody|fan[- ]?made|full movie|gameplay|ending)\\b",
    RegexOption.IGNORE_CASE
  );

  public static String cleanTitle(String title) {
    String cleaned = StringsKt.trim(title).toString();
    cleaned = Pattern.compile("\\[[^\\]]*\\]").matcher(cleaned).replaceAll(" ");
    cleaned = Pattern.compile("\\{[^}]*\\}").matcher(cleaned).replaceAll(" ");
    // Drops a leading |tag| of up to 8 characters, or a code of 1 to 5 characters followed by "|"
    // or " - ".
    cleaned = Pattern.compile("^\\s*\\|[^|]{1,8}\\|\\s*").matcher(cleaned).replaceAll("");
    cleaned = Pattern.compile("^\\s*[A-Za-z0-9+]{1,5}\\s*\\|\\s*").matcher(cleaned).replaceAll("");
    cleaned = Pattern.compile("^\\s*[A-Za-z0-9+]{1,5}\\s+-\\s+").matcher(cleaned).replaceAll("");
    // Parenthesized parts are only removed after the first character.
    String head = StringsKt.take(1, cleaned);
    // Because the first character is kept, a title that opens with "(" keeps that group: its "("
    // is not in the tail, so the pattern cannot match it.
    String tail = cleaned.substring(Math.min(1, cleaned.length()));
    cleaned = head.concat(Pattern.compile("\\s*\\([^)]*\\)").matcher(tail).replaceAll(" "));
    // E.g. "Movie 1080p x265" becomes "Movie 1080p" and then "Movie". The loop ends on the first
    // pass that changes nothing.
    while (true) {
      String next = TRAILING_TAGS.replace(cleaned, "");
      if (next.equals(cleaned)) {
        break;
      }
      cleaned = next;
    }
    cleaned = Pattern.compile("\\s+").matcher(cleaned).replaceAll(" ");
    cleaned = StringsKt.trim(cleaned).toString();
    String stripped = StringsKt.trim(cleaned, '-', ':', '|', ' ');
    // If cleaning removes everything, the trimmed original title is returned instead.
    if (stripped.isEmpty()) {
      stripped = StringsKt.trim(title).toString();
    }
    return stripped;
  }

  public static String extractYear(String raw) {
    String year = "";
    try {
      // Takes the first 19xx or 20xx year inside brackets or parentheses, and the two delimiters
      // need not match. No match, or any exception, gives an empty string.
      Pattern pattern = Pattern.compile("[(\\[]\\s*((?:19|20)\\d{2})\\s*[)\\]]");
      Matcher matcher = pattern.matcher(raw);
      MatchResult2 match = RegexUtil.findMatch(matcher, 0, raw);
      if (match != null) {
        MatchGroups groups = (MatchGroups) match.groups();
        String group = (String) groups.get(1);
        if (group != null) {
          year = group;
        }
      }
    } catch (Throwable e) {
    }
    return year;
  }

  /**
   * Counts each expected token, duplicates included, found in the candidate's token set. E.g.
   * [dark, knight, 2008] against "The Dark Knight Trailer" gives 2/3 ≈ 0.67, which passes 0.6.
   */
  public static double tokenOverlap(String candidate, List<String> expectedTokens) {
    if (expectedTokens.isEmpty()) {
		return 1.0;
	}
    Set<String> candidateSet = CollectionsKt.toSet(tokenize(candidate));
    int matchCount = 0;
    if (!expectedTokens.isEmpty()) {
      for (String token : expectedTokens) {
        if (candidateSet.contains(token)) {
          matchCount++;
        }
      }
    }
    return matchCount / (double) expectedTokens.size();
  }

  public static ArrayList<String> significantTokens(String title) {
    ArrayList<String> tokens = tokenize(title);
    ArrayList<String> filtered = new ArrayList<String>();
    for (String token : tokens) {
      if (!STOP_WORDS.contains(token)) {
        // Keeps tokens of two or more characters, plus single digits. charAt(0) is in range
        // because tokenize never yields an empty token.
        if (token.length() >= 2 || Character.isDigit(token.charAt(0))) {
          filtered.add(token);
        }
      }
    }
    // Falls back to all tokens when filtering removes every one. E.g. "The A" gives [the, a].
    return !filtered.isEmpty() ? filtered : tokens;
  }

  public static boolean matchesExpected(String videoTitle, List<String> expectedTokens) {
    // A title that TextUtils2.isBlank reports as blank is accepted without scoring.
    if (TextUtils2.isBlank(videoTitle)) {
		return true;
	}
    return tokenOverlap(videoTitle, expectedTokens) >= 0.6;
  }

  public static String pickBestTrailerTitle(List<String> expectedTokens, List<Pair2> results) {
    List<Pair2> candidates = new ArrayList<Pair2>();
    for (Pair2 result : results) {
      String title = (String) result.second;
      if (tokenOverlap(title, expectedTokens) >= 0.6 && !NOISE_WORDS.containsMatchIn(title)) {
        candidates.add(result);
      }
    }
    Pair2 best = null;
    for (Pair2 candidate : candidates) {
      // The first accepted result whose title contains "trailer", in any case, wins; otherwise the
      // first accepted result is used.
      if (StringsKt.contains((CharSequence) candidate.second, "trailer", true)) {
        best = candidate;
        break;
      }
    }
    if (best == null) {
      best = (Pair2) CollectionsKt.firstOrNull(candidates);
    }
    if (best != null) {
      String first = (String) best.first;
      if (first != null) {
        return first;
      }
    }
    return "";
  }

  public static String buildTrailerQuery(String title, String year, boolean isSpecial) {
    String query;
    if (!isSpecial && !TextUtils2.isBlank(year)) {
      query = title + " " + year + " official trailer";
    } else {
      query = title.concat(" official trailer");
    }
    return StringsKt.trim(query).toString();
  }

  public static ArrayList<String> tokenize(String title) {
    ArrayList<String> tokens = new ArrayList<String>();
    StringBuilder current = new StringBuilder();
    String normalized;
    try {
      normalized = Normalizer.normalize(title, Normalizer.Form.NFD);
    } catch (Throwable e) {
      normalized = title;
    }
    StringBuilder diacriticless = new StringBuilder(normalized.length());
    for (int i = 0; i < normalized.length(); i++) {
      char c = normalized.charAt(i);
      // Type 6 is Character.NON_SPACING_MARK, which after NFD covers the accents, so "Amélie"
      // becomes "amelie".
      if (Character.getType(c) != 6) {
        diacriticless.append(c);
      }
    }
    String lowered = diacriticless.toString().toLowerCase(Locale.ROOT);
    for (int i = 0; i < lowered.length(); i++) {
      char c = lowered.charAt(i);
      // Any other character ends the current token. E.g. "Spider-Man 2" gives [spider, man, 2].
      if (Character.isLetterOrDigit(c)) {
        current.append(c);
      } else if (current.length() > 0) {
        tokens.add(current.toString());
        current.setLength(0);
      }
    }
    if (current.length() > 0) {
      tokens.add(current.toString());
    }
    return tokens;
  }
}
