package unnamed;

/** Library piece: the value a RankedEntry2 carries beside its priority. */
public interface Ranking {
}
