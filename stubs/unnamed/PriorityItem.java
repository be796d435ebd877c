package unnamed;

/** Media engine piece: an item ranked by priority, higher first. */
public final class PriorityItem {
    public int priority;
}
