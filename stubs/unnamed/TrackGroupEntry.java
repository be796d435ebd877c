package unnamed;

/** Media engine piece: an entry of a track group list, ordered by its index. */
public final class TrackGroupEntry {
    public int index;
}
