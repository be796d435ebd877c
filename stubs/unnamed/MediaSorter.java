package unnamed;

/** Collections-library piece: the natural order of Comparable values. */
public final class MediaSorter extends Ordering {
    public static final MediaSorter INSTANCE = new MediaSorter();

    @Override
    public int compare(Object left, Object right) {
        return ((Comparable) left).compareTo(right);
    }
}
