package unnamed;

/** Kotlin-runtime piece: an int range, the ints from i to j (both included). */
public final class IntRange2 extends Kl {
    public IntRange2(int first, int last, int step) {
        super(first, last, step);
    }
}
