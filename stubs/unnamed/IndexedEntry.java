package unnamed;

/** Media engine piece: an entry ordered by the order of its key. */
public final class IndexedEntry {
    public ComparableOrder key;
}
