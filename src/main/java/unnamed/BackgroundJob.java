package unnamed;

/**
 * Runs a screen's task on a worker thread (kind 2: Home's catalogue and detail loads). A failing
 * task ends quietly, so the worker stays alive; the tasks post what the screen shows themselves.
 */
public final class BackgroundJob implements Runnable {
    public final Fh task;
    public final int kind;

    public BackgroundJob(Fh task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            task.a();
        } catch (Throwable ignored) {
        }
    }
}
