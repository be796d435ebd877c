/*
 * Iterates a NodeList and stays usable when nodes are removed during iteration. It gets its result
 * from removal notifications rather than from a copy of the list.
 */
package unnamed;

import java.util.Iterator;

public final class NodeIterator2 extends NodeListener implements Iterator {
    public final NodeList list;
    public Node current;
    public boolean first;

    public NodeIterator2(NodeList list) {
        super();
        this.list = list;
        this.first = true;
    }

    @Override
    public final void onNodeRemoved(Node node) {
        if (node != this.current) {
            return;
        }
        // When the current node is removed, the cursor steps back to its predecessor, so next()
        // still returns the removed node's successor. With no predecessor, first is set again and
        // the next call restarts at the head.
        this.first = this.current.previous == null;
        this.current = this.current.previous;
    }

    @Override
    public final boolean hasNext() {
        if (this.first) {
            return this.list.head != null;
        }
        return this.current != null && this.current.next != null;
    }

    @Override
    public final Object next() {
        if (this.first) {
            this.first = false;
            this.current = this.list.head;
        } else {
            // After the end, current is null and further calls keep returning null instead of
            // throwing.
            this.current = this.current != null ? this.current.next : null;
        }
        return this.current;
    }
}
