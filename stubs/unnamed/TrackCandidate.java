package unnamed;

/** Media engine piece: a candidate track of a group; groups are ordered by their first candidate. */
public abstract class TrackCandidate {
    public abstract int compareWith(TrackCandidate other);
}
