package unnamed;

/** Media engine piece: maps times of a stream to the byte positions a seek starts from. */
public interface SeekMap {
    boolean isSeekable();

    long getDurationUs();

    SeekPoints getSeekPoints(long timeUs);
}
