package unnamed;

import java.util.Comparator;

/**
 * Orders search hits (AiHit) by one key and leaves ties to next: kind 0 by the number of match
 * reasons, kind 1 by provider rating (unrated last); both highest first.
 */
public final class ChainComparator implements Comparator {
    public final int kind;
    public final Comparator next;

    public ChainComparator(int kind, Comparator next) {
        this.kind = kind;
        this.next = next;
    }

    @Override
    public int compare(Object a, Object b) {
        AiHit first = (AiHit) a;
        AiHit second = (AiHit) b;
        int result;
        if (kind == 0) {
            result = Integer.compare(second.match.reasons.size(), first.match.reasons.size());
        } else {
            Double x = first.item.getRating();
            Double y = second.item.getRating();
            result = Double.compare(y != null ? y : -1.0d, x != null ? x : -1.0d);
        }
        return result != 0 ? result : next.compare(a, b);
    }
}
