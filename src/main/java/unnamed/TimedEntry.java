/*
 * Holds the immutable data for a timed media entry: a uri, its parent track, duration, sequence
 * number, start time, data, key, tag, offset, length and a flag. Entries compare against a boxed
 * Long time by their start time.
 */
package unnamed;

public abstract class TimedEntry implements Comparable {
    public final String uri;
    public final MediaTrack parent;
    public final long duration;
    public final int sequence;
    public final long startTime;
    public final EntryData data;
    public final String key;
    public final String tag;
    public final long offset;
    public final long length;
    public final boolean flagged;

    public TimedEntry(String uri, MediaTrack parent, long duration, int sequence, long startTime, EntryData data,
            String key, String tag, long offset, long length, boolean flagged) {
        this.uri = uri;
        this.parent = parent;
        this.duration = duration;
        this.sequence = sequence;
        this.startTime = startTime;
        this.data = data;
        this.key = key;
        this.tag = tag;
        this.offset = offset;
        this.length = length;
        this.flagged = flagged;
    }

    // Orders entries by their start time against a boxed time value
    @Override
    public final int compareTo(Object other) {
        // The argument must be a Long, or the cast throws ClassCastException. Example: startTime
        // 5000 compared with 3000 gives 1, and compared with 5000 gives 0.
        Long time = (Long) other;
        long value = time;
        long start = this.startTime;
        return start > value ? 1 : start < time.longValue() ? -1 : 0;
    }
}
