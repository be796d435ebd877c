package unnamed;

/** Library piece: told before a node leaves its list, so that it can step off that node. */
public abstract class NodeListener {
    public abstract void onNodeRemoved(Node node);
}
