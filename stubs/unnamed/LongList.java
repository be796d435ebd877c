package unnamed;

import java.util.List;

/**
 * Media engine piece: a decoded subtitle track: its sorted event times (in microseconds) and the
 * cues shown at a time.
 */
public interface LongList {
    /** The event time at the index. */
    long getValue(int index);

    /** The number of event times. */
    int size();

    /** The index of the first event time after timeUs, or -1 when there is none. */
    int findIndex(long timeUs);

    /** The cues shown at timeUs. */
    List<Cue> loadTextOverlays(long timeUs);
}
