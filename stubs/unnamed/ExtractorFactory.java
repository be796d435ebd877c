package unnamed;

/** Media engine piece: the builder of a media item's clipping (start and end, Long.MIN_VALUE: the end of the source). */
public final class ExtractorFactory {
    public long startMs;
    public long endMs = Long.MIN_VALUE;
    public boolean repeatEnabled;
    public boolean shuffleEnabled;
    public boolean autoplay;
}
