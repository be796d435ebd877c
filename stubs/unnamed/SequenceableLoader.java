package unnamed;

/** Media engine piece: something that loads media ahead of playback, one chunk after another. */
public interface SequenceableLoader {
    /** Long.MIN_VALUE when everything is buffered. */
    long getBufferedPositionUs();

    /** Long.MIN_VALUE when nothing more will be loaded. */
    long getNextLoadPositionUs();

    boolean continueLoading(LoadingInfo loadingInfo);

    boolean isLoading();

    void reevaluateBuffer(long positionUs);
}
