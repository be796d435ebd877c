package unnamed;

/** Media engine piece: walks segments in order; next() must return true before the current times are read. */
public interface SegmentIterator {
    boolean next();

    long getCurrentStart();

    long getCurrentEnd();
}
