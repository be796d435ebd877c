package unnamed;

import java.util.List;

/**
 * The hits of a library search, best first and cut to the limit; total counts them before the
 * cut, unknownYearCount the titles left out for having no year, and notes are told to the user.
 */
public final class ListCandidates {
    public final List<AiHit> matches;
    public final int total;
    public final int unknownYearCount;
    public final List<String> notes;

    public ListCandidates(List<AiHit> matches, int total, int unknownYearCount, List<String> notes) {
        this.matches = matches;
        this.total = total;
        this.unknownYearCount = unknownYearCount;
        this.notes = notes;
    }
}
