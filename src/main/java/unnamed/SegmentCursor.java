/*
 * Steps through a list of TimedEntry segments and shifts each start and end by base. The cursor
 * starts before the first entry, so next() must be called and return true before a start or end is
 * read.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public final class SegmentCursor implements SegmentIterator {
    public final List segments;
    public final long lastIndex;
    public long position;
    public final long base;

    public SegmentCursor(long base, List segments) {
        this.segments = segments;
        // An empty list gives lastIndex -1, so the first next() returns false.
        lastIndex = segments.size() - 1L;
        position = -1L;
        this.base = base;
    }

    @Override
    public final long getCurrentStart() {
        // Reading before the first next() or after next() returned false throws
        // NoSuchElementException.
        if (position < 0L || position > lastIndex) {
            throw new NoSuchElementException();
        }
        long startTime = ((TimedEntry) segments.get((int) position)).startTime;
        return base + startTime;
    }

    @Override
    public final long getCurrentEnd() {
        if (position < 0L || position > lastIndex) {
            throw new NoSuchElementException();
        }
        TimedEntry entry = (TimedEntry) segments.get((int) position);
        long startTime = entry.startTime;
        long duration = entry.duration;
        // With base 1000, start 200 and duration 50, the start is 1200 and the end 1250.
        return base + startTime + duration;
    }

    @Override
    public final boolean next() {
        position++;
        return position <= lastIndex;
    }
}
