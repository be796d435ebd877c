/*
 * Pairs a Ranking with an int priority and orders entries by priority alone, in ascending order,
 * so two entries with equal priority compare as 0 whatever their values are.
 */
package unnamed;

public final class RankedEntry2
implements Comparable {
    public final int priority;
    public final Ranking value;

    public RankedEntry2(int n, Ranking ranking) {
        this.priority = n;
        this.value = ranking;
    }

    @Override
    public final int compareTo(Object object) {
        return Integer.compare(this.priority, ((RankedEntry2)object).priority);
    }
}
