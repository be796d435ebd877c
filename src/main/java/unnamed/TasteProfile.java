package unnamed;

import java.util.Map;
import java.util.Set;

/**
 * What the user's signals say about their taste: a score per genre id, the "kind:category" keys
 * of the titles they engaged with, and how many distinct titles gave a signal.
 */
public final class TasteProfile {
    public final Map<String, Integer> genreScores;
    public final Set<String> categoryKeys;
    public final int unrestrictedCount;

    public TasteProfile(Map<String, Integer> genreScores, Set<String> categoryKeys, int unrestrictedCount) {
        this.genreScores = genreScores;
        this.categoryKeys = categoryKeys;
        this.unrestrictedCount = unrestrictedCount;
    }
}
