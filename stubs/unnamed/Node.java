package unnamed;

/** Library piece: an entry of a doubly linked list that iterators can survive the removal of. */
public class Node {
    public Node next;
    public Node previous;
}
