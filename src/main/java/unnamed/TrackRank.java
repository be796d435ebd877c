/*
 * Ranks a track by two booleans: flagged comes from bit 0 of the format's selectionFlags, and
 * preferred from FlagUtil.isSupported.
 */
package unnamed;

public final class TrackRank implements Comparable {
    public final boolean flagged;
    public final boolean preferred;

    /**
     * flagged reflects bit 0 of format.selectionFlags.
     */
    public TrackRank(Format2 format, int i) {
        boolean z = true;
        if ((format.selectionFlags & 1) == 0) {
            z = false;
        }
        this.flagged = z;
        this.preferred = FlagUtil.isSupported(i, false);
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        TrackRank other = (TrackRank) obj;
        CompareChain chain = Comparators.activeChain;
        boolean z = other.preferred;
        // preferred is compared first, so flagged decides only when both ranks agree on preferred.
        return chain.compare(this.preferred, z).compare(this.flagged, other.flagged).result();
    }
}
