package unnamed;

/** Kotlin-runtime piece (kotlin.ranges.IntProgression): the ints from first to last (both included), step apart; the callers' step is 1. */
public class IntProgression implements Iterable {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int first, int last, int step) {
        this.first = first;
        this.last = last;
        this.step = step;
    }

    @Override
    public IntIter iterator() {
        return new IntIter(this.first, this.last, this.step);
    }
}
