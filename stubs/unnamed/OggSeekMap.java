package unnamed;

/** Media engine piece: the seek map of an Ogg stream, positions estimated in proportion to the granule. */
public final class OggSeekMap implements SeekMap {
    // Lands a little before the estimate, so the page search starts before the target.
    private static final long OFFSET = 30000;

    public final OggExtractor owner;

    public OggSeekMap(OggExtractor owner) {
        this.owner = owner;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return owner.totalGranules;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        long start = owner.startPosition;
        long end = owner.endPosition;
        long position = start + timeUs * (end - start) / owner.totalGranules - OFFSET;
        SeekPoint point = new SeekPoint(timeUs, Util.constrainValue(position, start, end - 1));
        return new SeekPoints(point, point);
    }
}
