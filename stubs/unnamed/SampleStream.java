package unnamed;

/**
 * Media engine piece: a stream of a period's samples. readData fills the holder's format (-5) or the buffer (-4),
 * or reads nothing (-3).
 */
public interface SampleStream {
    boolean isReady();

    void maybeThrowError();

    int readData(Binding formatHolder, DecoderInputBuffer buffer, int readFlags);

    int skipData(long positionUs);
}
