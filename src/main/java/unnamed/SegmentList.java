/*
 * Holds a read-only list of TimedRecord segments and writes it to or reads it from a Parcel. The
 * parcel holds a count followed by each record's fields. The Parcel constructor leaves the reading
 * of each record to TimedRecord, so writeToParcel must keep the field order that constructor
 * expects.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SegmentList extends Command {
    public static final Parcelable.Creator<SegmentList> CREATOR = new ParcelCreators(18);
    public final List segments;

    /**
     * The list is wrapped in an unmodifiable view, not copied, so later changes to the passed list
     * show through.
     */
    public SegmentList(ArrayList segments) {
        this.segments = Collections.unmodifiableList(segments);
    }

    public SegmentList(Parcel parcel) {
        // A count of zero gives an empty list.
        int count = parcel.readInt();
        ArrayList records = new ArrayList(count);

        for (int i = 0; i < count; ++i) {
            records.add(new TimedRecord(parcel));
        }

        this.segments = Collections.unmodifiableList(records);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        List segmentsList = this.segments;
        int segmentCount = segmentsList.size();
        dest.writeInt(segmentCount);

        for (int i = 0; i < segmentCount; ++i) {
            TimedRecord currentSegment = (TimedRecord) segmentsList.get(i);
            dest.writeLong(currentSegment.startTime);
            // Each boolean is written as one byte, 1 for true and 0 for false.
            dest.writeByte(currentSegment.isLive ? (byte) 1 : (byte) 0);
            dest.writeByte(currentSegment.isPaused ? (byte) 1 : (byte) 0);
            dest.writeByte(currentSegment.isMuted ? (byte) 1 : (byte) 0);
            List entries = currentSegment.entries;
            int entryCount = entries.size();
            // A record's markers are written as a count followed by tag and time pairs, placed
            // between its flag bytes and its duration.
            dest.writeInt(entryCount);

            for (int j = 0; j < entryCount; ++j) {
                EntryMarker markerSegment = (EntryMarker) entries.get(j);
                dest.writeInt(markerSegment.tag);
                dest.writeLong(markerSegment.time);
            }

            dest.writeLong(currentSegment.duration);
            dest.writeByte(currentSegment.isPinned ? (byte) 1 : (byte) 0);
            dest.writeLong(currentSegment.expiresAt);
            dest.writeInt(currentSegment.priority);
            dest.writeInt(currentSegment.retries);
            dest.writeInt(currentSegment.ttl);
        }

    }

}
