/*
 * Keeps a pool of reusable Segments split into buckets chosen by the current thread id. Each
 * bucket holds a linked stack capped at 64 KiB. recycle pushes a detached, unshared segment, and
 * take pops one or allocates a new one. A bucket is claimed by swapping in EMPTY_SEGMENT and
 * released by writing the new head back, so while another thread holds it, recycle drops the
 * segment and take allocates.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class SegmentPool {
    // Marker placed in a bucket while a thread is working on it
    public static final Segment EMPTY_SEGMENT;
    public static final int HASH_BUCKET_COUNT;
    public static final AtomicReference[] SEGMENT_POOL;

    static {
        int i = 0;
        EMPTY_SEGMENT = new Segment(new byte[0], 0, 0, false);
        // This gives the smallest power of two not below the processor count. For example, 3
        // processors give 5 and then 4 buckets, so masking a thread id with 3 picks a bucket.
        int highestOneBit = Integer.highestOneBit(Runtime.getRuntime().availableProcessors() * 2 - 1);
        HASH_BUCKET_COUNT = highestOneBit;
        AtomicReference[] references = new AtomicReference[highestOneBit];
        for (; i < highestOneBit; i++) {
            references[i] = new AtomicReference<>();
        }
        SEGMENT_POOL = references;
    }

    public static final void recycle(Segment segment) {
        Intrinsics.checkNotNullParameter(segment, "segment");
        if (segment.next != null || segment.prev != null) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (segment.shared) {
            return;
        }
        int bucket = (int) (Thread.currentThread().getId() & HASH_BUCKET_COUNT - 1L);
        AtomicReference reference = SEGMENT_POOL[bucket];
        Segment lock = EMPTY_SEGMENT;
        Segment first = (Segment) reference.getAndSet(lock);
        if (first == lock) {
            return;
        }
        // The first segment's limit holds the byte count of the whole bucket
        int byteCount;
        if (first != null) {
            byteCount = first.limit;
        } else {
            byteCount = 0;
        }
        // 65536 is eight 8192-byte segments; a full bucket is restored unchanged and the segment
        // is dropped.
        if (byteCount >= 65536) {
            reference.set(first);
            return;
        }
        segment.next = first;
        segment.pos = 0;
        byteCount += 8192;
        segment.limit = byteCount;
        reference.set(segment);
    }

    public static final Segment take() {
        int bucket = (int) (Thread.currentThread().getId() & HASH_BUCKET_COUNT - 1L);
        AtomicReference reference = SEGMENT_POOL[bucket];
        Segment lock = EMPTY_SEGMENT;
        Segment first = (Segment) reference.getAndSet(lock);
        if (first == lock) {
            return new Segment();
        }
        if (first == null) {
            reference.set(null);
            return new Segment();
        }
        reference.set(first.next);
        first.next = null;
        // limit held the bucket's byte count, so it is reset before the segment is handed out as
        // empty.
        first.limit = 0;
        return first;
    }
}
