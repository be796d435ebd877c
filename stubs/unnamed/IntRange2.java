package unnamed;

/** Kotlin-runtime piece: an int range, the ints from first to last (both included). */
public final class IntRange2 extends IntProgression {
    /** The range with no ints. */
    public static final IntRange2 EMPTY = new IntRange2(1, 0, 1);

    public IntRange2(int first, int last, int step) {
        super(first, last, step);
    }
}
