package unnamed;

/** Media engine piece: a group of tracks of one kind (length: how many; trackCount: the kind, as the callers read it). */
public final class TrackGroupKey {
    public int length;
    public int trackCount;
}
