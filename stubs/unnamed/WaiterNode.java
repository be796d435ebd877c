package unnamed;

/** Collection-library piece: a thread waiting on a future, one node of the future's list of waiters. */
public final class WaiterNode {
}
