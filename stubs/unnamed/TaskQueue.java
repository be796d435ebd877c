package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/** HTTP client piece: runs a connection's tasks one at a time, in order, on a daemon thread of its own. */
public final class TaskQueue {
    public final ScheduledExecutorService executor;

    public TaskQueue(String name) {
        this.executor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        });
    }

    public void schedule(ScheduledTask task, long delayNanos) {
        this.executor.schedule(() -> {
            long next = task.runTask();
            if (next != -1L) {
                schedule(task, next);
            }
        }, delayNanos, TimeUnit.NANOSECONDS);
    }
}
