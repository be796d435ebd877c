package unnamed;

/** Media engine piece: the player as its event dispatchers see it; tracker is its analytics collector. */
public final class PlayerHolder {
    public SelectionTracker tracker;
}
