package unnamed;

/** A deferred step of the Recordings tab, by kind: 1 reloads its list. */
public final class RecordingsTask implements Runnable {
    public final RecordingsScreen screen;
    public final int kind;

    public RecordingsTask(RecordingsScreen screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                screen.refresh();
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
