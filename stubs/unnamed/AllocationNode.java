package unnamed;

/** Media engine piece: a node of the sample data queue, the stream range [startPosition, endPosition) and the allocation holding it. */
public final class AllocationNode {
    public final long startPosition;
    public final long endPosition;
    public Allocation allocation;
    public AllocationNode next;

    public AllocationNode(int allocationLength, long startPosition) {
        this.startPosition = startPosition;
        this.endPosition = startPosition + allocationLength;
    }
}
