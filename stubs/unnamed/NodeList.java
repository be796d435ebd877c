package unnamed;

/** Library piece: a doubly linked list of nodes, starting at head. */
public class NodeList {
    public Node head;
}
