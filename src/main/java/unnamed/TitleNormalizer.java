package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Index keys for a normalised channel name (words split by spaces): the words joined, optionally
 * without quality words ("hd", "4k", ...) and without a trailing number ("sport 2" gives "sport").
 */
public final class TitleNormalizer {
    public static final Set<String> QUALITY_WORDS = new HashSet<>(Arrays.asList(
            "hd", "fhd", "uhd", "sd", "hq", "4k", "8k", "hevc", "h265", "h264", "1080p", "1080i", "720p", "50fps", "60fps", "raw", "backup"));

    private TitleNormalizer() {
    }

    /** The key, and the words left out of it joined by spaces. */
    public static Pair2 normalize(String title, boolean dropQuality, boolean dropNumber) {
        List<String> kept = new ArrayList<>();
        List<String> dropped = new ArrayList<>();
        for (String word : title.trim().split("\\s+")) {
            (dropQuality && QUALITY_WORDS.contains(word) ? dropped : kept).add(word);
        }
        // A lone number is the whole name, so it stays.
        if (dropNumber && kept.size() > 1 && kept.get(kept.size() - 1).matches("\\d+")) {
            dropped.add(kept.remove(kept.size() - 1));
        }
        return new Pair2(Normalizer2.compact(ListUtils.joinToString(kept, "", null, null, null, 62)), ListUtils.joinToString(dropped, " ", null, null, null, 62));
    }
}
