/*
 * Keeps a list of items through ExoMediaItemBuilder.copyOf, together with an offset and a
 * duration, and derives the end time from them.
 */
package unnamed;

import java.util.List;

public final class TimeWindow {

    // Marker for a time value that is not set.
    private static final long TIME_UNSET = -9223372036854775807L;

    public final ExoMediaItemBuilder items;

    public final long offsetUs;

    public final long endUs;

    public final long durationUs;

    public TimeWindow(List items, long offsetUs, long durationUs) {
        this.items = ExoMediaItemBuilder.copyOf(items);
        this.offsetUs = offsetUs;
        this.durationUs = durationUs;
        // The end is computed only when both inputs are set. For example, offset 1000000 and
        // duration 500000 give 1500000, while either input equal to TIME_UNSET makes endUs
        // TIME_UNSET.
        if (offsetUs != TIME_UNSET && durationUs != TIME_UNSET) {
            this.endUs = offsetUs + durationUs;
        } else {
            this.endUs = TIME_UNSET;
        }
    }
}
