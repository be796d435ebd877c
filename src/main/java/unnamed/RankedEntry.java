package unnamed;

/** One row of the bundled logo index: a logo id for one region, with its rank there (lower is better). */
public final class RankedEntry {
    public final int rank;
    public final String region;
    public final String value;

    public RankedEntry(int rank, String region, String value) {
        this.rank = rank;
        this.region = region;
        this.value = value;
    }
}
