package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Runs a screen's task on a worker thread (kind 2: Home's catalogue and detail loads). A failing
 * task ends quietly, so the worker stays alive; the tasks post what the screen shows themselves.
 */
public final class BackgroundJob implements Runnable {
    public final Function0<Object> task;
    public final int kind;

    public BackgroundJob(Function0<Object> task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            task.invoke();
        } catch (Throwable ignored) {
        }
    }
}
