package unnamed;

/** Collections-library piece: the reverse of the natural order of Comparable values. */
public final class ReverseSorter extends Ordering {
    public static final ReverseSorter INSTANCE = new ReverseSorter();

    @Override
    public int compare(Object left, Object right) {
        return ((Comparable) right).compareTo(left);
    }
}
