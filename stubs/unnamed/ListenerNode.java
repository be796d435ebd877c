package unnamed;

/** Collection-library piece: one node of a future's list of listeners. */
public final class ListenerNode {
}
