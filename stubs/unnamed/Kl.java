package unnamed;

/** Kotlin-runtime piece: the ints from i to j (both included) in steps of k; the callers' step is 1. */
public class Kl implements Iterable {
    public final int i;
    public final int j;
    public final int k;

    public Kl(int first, int last, int step) {
        this.i = first;
        this.j = last;
        this.k = step;
    }

    @Override
    public IntIter iterator() {
        return new IntIter(this.i, this.j, this.k);
    }
}
