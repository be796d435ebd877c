/*
 * Immutable record of timing, state flags and a list of EntryMarker pairs, built either directly
 * or from a Parcel. Both constructors wrap the entries as an unmodifiable list.
 */
package unnamed;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TimedRecord {
    public final long startTime;
    public final int priority;
    public final boolean isLive;
    public final boolean isPaused;
    public final boolean isMuted;
    public final List entries;
    public final long duration;
    public final boolean isPinned;
    public final long expiresAt;
    public final int retries;
    public final int ttl;

    // reads the fields from a Parcel
    public TimedRecord(Parcel parcel) {
        // The Parcel must follow this read order: startTime; three flag bytes; a count n and n
        // pairs of int and long; duration; the pinned byte; expiresAt; priority; retries; ttl. Any
        // other layout shifts every later field.
        this.startTime = parcel.readLong();
        // Only a byte of exactly 1 reads as true, and any other value gives false.
        this.isLive = parcel.readByte() == 1;
        this.isPaused = parcel.readByte() == 1;
        this.isMuted = parcel.readByte() == 1;
        int n = parcel.readInt();
        // A negative count makes the ArrayList constructor throw IllegalArgumentException.
        ArrayList list = new ArrayList(n);
        for (int i = 0; i < n; i++) {
            list.add(new EntryMarker(parcel.readInt(), parcel.readLong()));
        }
        this.entries = Collections.unmodifiableList(list);
        this.duration = parcel.readLong();
        this.isPinned = parcel.readByte() == 1;
        this.expiresAt = parcel.readLong();
        this.priority = parcel.readInt();
        this.retries = parcel.readInt();
        this.ttl = parcel.readInt();
    }

    // canonical constructor
    public TimedRecord(long startTime, boolean isLive, boolean isPaused, boolean isMuted, ArrayList entries, long duration, boolean isPinned, long expiresAt, int priority, int retries, int ttl) {
        this.startTime = startTime;
        this.isLive = isLive;
        this.isPaused = isPaused;
        this.isMuted = isMuted;
        // unmodifiableList is a read-only view, so later changes to the caller's ArrayList still
        // show through entries.
        this.entries = Collections.unmodifiableList(entries);
        this.duration = duration;
        this.isPinned = isPinned;
        this.expiresAt = expiresAt;
        this.priority = priority;
        this.retries = retries;
        this.ttl = ttl;
    }
}
