package unnamed;

import java.util.Iterator;

public final class NodeIterator extends NodeListener implements Iterator {
    public Node next;
    public Node last;
    /** 0 walks the links one way, any other value the other way. */
    public final int direction;

    public NodeIterator(Node list, Node last, int direction)
    {
        this.direction = direction;
        this.last = last;
        this.next = list;
    }

    /**
     * Returns the next available node in the list.
     * @return The next node in the list.
     */
    @Override
    public final Object next()
    {
        Node r = next;
        // Iteration ends after the node equal to last is returned. With last null, only the first
        // node is yielded.
        next = r == last || last == null ? null : predecessor(next);
        return r;
    }

    /**
     * Return true if there are more items in the list.
     * @return <code>true</code> if there are more items in the list.
     */
    @Override
    public final boolean hasNext()
    {
        return next != null;
    }

    /**
     * Called before <code>node</code> is removed from the list, so that this
     * iterator does not keep pointing at it.
     */
    @Override
    public final void onNodeRemoved(Node node)
    {
        // When both ends are the removed node, both are cleared and the later checks do nothing.
        if (last == node && node == next) {
            next = null;
            last = null;
        }
        // last moves against the walking direction, so the range ends one node earlier. It changes
        // before the next check, so next is compared with the new end.
        if (last == node) {
            last = successor(last);
        }
        if (next == node) {
            next = next == last || last == null ? null:predecessor(next);
        }
    }

    public final Node successor(Node node) {
        return direction == 0 ? node.previous : node.next;
    }
    public final Node predecessor(Node node) {
        return direction == 0 ? node.next : node.previous;
    }
}
