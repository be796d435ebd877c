package unnamed;

/** A deferred step of a screen, chosen by kind; the owner must be of the kind's type. 10: Live TV's clock tick. */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;

    public IndexedRunnable(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 10:
                ((LiveTvPage) owner).update();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
