package unnamed;

/** The next of the Movies / TV Shows screen's focus attempts (kind 0), posted 150 ms after the last one failed. */
public final class DelayedFocus implements Runnable {
    public final CategoryScreen screen;
    public final int attempt;
    public final int kind;

    public DelayedFocus(CategoryScreen screen, int attempt, int kind) {
        this.screen = screen;
        this.attempt = attempt;
        this.kind = kind;
    }

    @Override
    public void run() {
        screen.requestFocusAt(attempt + 1);
    }
}
