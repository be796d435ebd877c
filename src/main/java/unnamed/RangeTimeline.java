/*
 * Stores time windows sorted by start offset and answers queries about them at a time in
 * microseconds. add inserts in order, and discardBefore drops windows that lie wholly before a
 * time. getNextEvent and getPrecedingEnd find the nearest window boundary after, or at or before,
 * a time. getCuesAt gathers the items of every window active at a time. The scans rely on the sort
 * order to stop at the first window that starts after the queried time.
 */
package unnamed;

import java.util.ArrayList;

public final class RangeTimeline implements CueStore {
    /**
     * Orders the windows active at one time before getCuesAt concatenates their items.
     */
    public static final CompoundOrdering entryComparator;
    public final ArrayList entries = new ArrayList();

    static {
        MediaSorter mediaSorter = MediaSorter.INSTANCE;
        Pool pool = new Pool(10);
        CompoundOrdering comparator = new CompoundOrdering(new OnResultOfComparator(pool, mediaSorter), new OnResultOfComparator(new Pool(11), ReverseSorter.INSTANCE));
        entryComparator = comparator;
    }

    @Override
    public final void clear() {
        this.entries.clear();
    }

    @Override
    public final void discardBefore(long j) {
        int i = 0;
        while (true) {
            ArrayList arrayList = this.entries;
            if (i < arrayList.size()) {
                long j2 = ((TimeWindow) arrayList.get(i)).offsetUs;
                // A window is removed only when j is past both its start and its end; the removal
                // steps i back so the next entry is not skipped.
                if (j > j2 && j > ((TimeWindow) arrayList.get(i)).endUs) {
                    arrayList.remove(i);
                    i--;
                } else if (j < j2) {
                    return;
                }
                i++;
            } else {
                return;
            }
        }
    }

    @Override
    public final long getNextEvent(long j) {
        // Unset marker; if no boundary is found, the method returns Long.MIN_VALUE instead.
        long j2 = -9223372036854775807L;
        for (int i = 0; i < this.entries.size(); i++) {
            TimeWindow entry = (TimeWindow) this.entries.get(i);
            long j3 = entry.offsetUs;
            long j4 = entry.endUs;
            // Example with [0,5), [2,8), [10,12): j=3 collects ends 5 and 8, then start 10 stops
            // the scan, giving 5; j=9 skips the first two windows and returns 10.
            if (j >= j3) {
                if (j < j4) {
                    if (j2 == -9223372036854775807L) {
                        j2 = j4;
                    } else {
                        j2 = Math.min(j2, j4);
                    }
                }
            } else {
                if (j2 == -9223372036854775807L) {
                    j2 = j3;
                } else {
                    j2 = Math.min(j2, j3);
                }
                break;
            }
        }
        if (j2 == -9223372036854775807L) {
            return Long.MIN_VALUE;
        }
        return j2;
    }

    @Override
    public final long getPrecedingEnd(long j) {
        ArrayList arrayList = this.entries;
        // Returns the unset marker when the list is empty or j is before the first window starts.
        if (arrayList.isEmpty() || j < ((TimeWindow) arrayList.get(0)).offsetUs) {
            return -9223372036854775807L;
        }
        long j2 = ((TimeWindow) arrayList.get(0)).offsetUs;
        // Keeps the latest boundary not after j: ends at or before j, and starts of windows that
        // still contain j. Example with [0,5), [2,8) and j=6: end 5 is taken, start 2 is smaller,
        // so the result is 5.
        for (int i = 0; i < arrayList.size(); i++) {
            long j3 = ((TimeWindow) arrayList.get(i)).offsetUs;
            long j4 = ((TimeWindow) arrayList.get(i)).endUs;
            if (j4 <= j) {
                j2 = Math.max(j2, j4);
            } else if (j3 > j) {
                break;
            } else {
                j2 = Math.max(j2, j3);
            }
        }
        return j2;
    }

    @Override
    public final boolean add(TimeWindow timeWindow, long j) {
        Assertions.check(timeWindow.offsetUs != -9223372036854775807L);
        Assertions.check(timeWindow.durationUs != -9223372036854775807L);
        boolean z = false;
        // The return value says whether j falls inside the new window; the window is stored either
        // way.
        if (timeWindow.offsetUs <= j && j < timeWindow.endUs) {
            z = true;
        }
        ArrayList arrayList = this.entries;
        int i = arrayList.size();
        // Keep entries sorted by start offset
        while (true) {
            i--;
            if (i >= 0) {
                // Scanning from the back places the new window after every entry with an equal or
                // earlier start, so equal starts keep insertion order.
                if (timeWindow.offsetUs >= ((TimeWindow) arrayList.get(i)).offsetUs) {
                    arrayList.add(i + 1, timeWindow);
                    break;
                }
            } else {
                arrayList.add(0, timeWindow);
                break;
            }
        }
        return z;
    }

    @Override
    public final ExoMediaItemBuilder getCuesAt(long j) {
        if (this.entries.isEmpty() || j < ((TimeWindow) this.entries.get(0)).offsetUs) {
            return ExoMediaItemBuilder.empty();
        }
        ArrayList arrayList = new ArrayList();
        int i = 0;
        while (true) {
            if (i >= this.entries.size()) {
                break;
            }
            TimeWindow timeWindow = (TimeWindow) this.entries.get(i);
            // Windows are half-open: the start is included and the end is excluded.
            if (j < timeWindow.offsetUs || j >= timeWindow.endUs) {
                if (j < timeWindow.offsetUs) {
                    break;
                }
            } else {
                arrayList.add(timeWindow);
            }
            i++;
        }
        ImmutableObjectArray sorted = ExoMediaItemBuilder.sortedCopyOf(entryComparator, arrayList);
        ListBuilder builder = ExoMediaItemBuilder.builder();
        for (int i2 = 0; i2 < sorted.size(); i2++) {
            builder.addAll(((TimeWindow) sorted.get(i2)).items);
        }
        return builder.build();
    }
}
