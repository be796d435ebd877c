/*
 * A node in a circular doubly linked list of byte buffers, whose readable bytes lie between pos
 * and limit. Nodes built by the no-argument constructor own a fresh 8192-byte array; sharedCopy
 * makes a node that views the same array. writeTo moves bytes into an owning sink and compacts the
 * sink first when the bytes would not fit at its end.
 */
package unnamed;

public final class Segment {
    public final byte[] data;
    public int limit;
    public int pos;
    public Segment next;
    public Segment prev;
    /**
     * Once set, the array is seen by more than one segment, so its bytes must not be shifted;
     * sharedCopy sets it on the original as well as the copy.
     */
    public boolean shared;
    /**
     * True only for segments that allocated their own array; writeTo accepts only such sinks.
     */
    public final boolean owner;

    public Segment(byte[] data, int pos, int limit, boolean shared) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.shared = shared;
        this.owner = false;
    }

    /**
     * Unlinks this node and returns its successor, or null when the node was alone, because it was
     * its own next.
     */
    public final Segment pop() {
        Segment segment = this.next;
        Segment segment2 = null;
        if (segment != this) {
            segment2 = segment;
        }
        Segment segment3 = this.prev;
        Intrinsics.checkNotNull(segment3);
        segment3.next = this.next;
        Segment segment4 = this.next;
        Intrinsics.checkNotNull(segment4);
        segment4.prev = this.prev;
        this.next = null;
        this.prev = null;
        return segment2;
    }

    /**
     * Inserts the given segment directly after this one; this node must already be linked.
     */
    public final void push(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        segment.prev = this;
        segment.next = this.next;
        Segment segment2 = this.next;
        Intrinsics.checkNotNull(segment2);
        segment2.prev = segment;
        this.next = segment;
    }

    /**
     * Returns a non-owning node over the same bytes from pos to limit.
     */
    public final Segment sharedCopy() {
        this.shared = true;
        int i = this.pos;
        int i2 = this.limit;
        return new Segment(this.data, i, i2, true);
    }

    /**
     * Moves i bytes from this node's pos into the sink. Example: with sink pos 100, limit 8100 and
     * i 150, the write would end at 8250, past 8192, but only 8150 bytes are needed, so the
     * readable bytes shift to the start, giving pos 0 and limit 8000, and the append ends at 8150.
     */
    public final void writeTo(Segment segment, int i) {
        Intrinsics.checkNotNullParameter(segment, "sink");
        if (!segment.owner) {
            throw new IllegalStateException("only owner can write".toString());
        }
        int i2 = segment.limit;
        // Compaction is refused for a shared sink, and it is useless when even the bytes shifted
        // to offset 0 would exceed 8192; both cases throw.
        if (i2 + i > 8192) {
            if (segment.shared) {
                throw new IllegalArgumentException();
            }
            int i3 = segment.pos;
            if ((i2 + i) - i3 > 8192) {
                throw new IllegalArgumentException();
            }
            byte[] bArr = segment.data;
            ByteArrayFormatter.copyBytes(0, i3, i2, bArr, bArr);
            segment.limit -= segment.pos;
            segment.pos = 0;
        }
        byte[] bArr2 = segment.data;
        int i4 = segment.limit;
        int i5 = this.pos;
        ByteArrayFormatter.copyBytes(i4, i5, i5 + i, this.data, bArr2);
        segment.limit += i;
        // This node must hold at least i readable bytes; it is not checked here.
        this.pos += i;
    }

    public Segment() {
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }
}
