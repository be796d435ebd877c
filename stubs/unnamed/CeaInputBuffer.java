package unnamed;

/** Media engine piece: a queued caption input buffer, ordered by time, then by the order it was queued (sequence). */
public final class CeaInputBuffer extends SubtitleInputBuffer implements Comparable<CeaInputBuffer> {
    public long sequence;

    public CeaInputBuffer(int allocationMode) {
        super(allocationMode);
    }

    @Override
    public int compareTo(CeaInputBuffer other) {
        // End-of-stream buffers come last.
        if (hasFlag(4) != other.hasFlag(4)) {
            return hasFlag(4) ? 1 : -1;
        }
        long delta = timestamp - other.timestamp;
        if (delta == 0) {
            delta = sequence - other.sequence;
        }
        return Long.signum(delta);
    }
}
