package unnamed;

/** Media engine piece: holds timed cue windows and tells which apply at a time and when the next change comes. */
public interface CueStore {
    boolean add(TimeWindow window, long timeUs);

    ExoMediaItemBuilder getCuesAt(long timeUs);

    void discardBefore(long timeUs);

    long getPrecedingEnd(long timeUs);

    long getNextEvent(long timeUs);

    void clear();
}
