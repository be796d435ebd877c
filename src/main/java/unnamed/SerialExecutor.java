/*
 * Queues commands and passes them to the delegate executor in submission order. execute wraps each
 * command in a MultiTaskRunnable and starts it only when active is null. scheduleNext moves the
 * queue head into active and executes it. active stays set until scheduleNext finds the queue
 * empty, so commands submitted meanwhile wait.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {

    public final Executor delegate;

    public final ArrayDeque tasks;
   
    public Runnable active;

    public final Object lock = new Object();

    public SerialExecutor(ThreadExecutor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
    }

  public final void scheduleNext() {
        synchronized(this.lock) {
            Runnable task = (Runnable)this.tasks.poll();

            this.active = task;
            if(task != null) {
                this.delegate.execute(task);
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        synchronized(this.lock) {
            MultiTaskRunnable runnable = new MultiTaskRunnable(this, 2, command);

            this.tasks.add(runnable);
            if(this.active == null) {
                this.scheduleNext();
            }
        }
    }
}
