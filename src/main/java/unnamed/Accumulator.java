/*
 * Sums each value passed to add into total and sets changed once any positive value arrives; the
 * other fields are plain public state.
 */
package unnamed;

public final class Accumulator {
    public boolean changed;
    public int count;
    public boolean hasLimit;
    public int limit;
    public boolean overLimit;
    public PlaybackState source;
    public int total;

    public Accumulator(PlaybackState source) {
        this.source = source;
    }

    public final void add(int i) {
        boolean z = false;
        if (i > 0) {
            z = true;
        }
        // The OR-assignment keeps changed true once set, so zero or negative input later adds to
        // total without clearing it.
        this.changed |= z;
        this.total += i;
    }
}
