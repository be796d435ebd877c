package unnamed;

/** Media engine piece: a track the selector ranks against others of its kind; the greatest is preferred. */
public abstract class RankedTrack implements Comparable {
    public abstract int compareWith(RankedTrack other);

    @Override
    public final int compareTo(Object other) {
        return compareWith((RankedTrack) other);
    }
}
