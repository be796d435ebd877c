/*
 * Runs each task on a new thread of its own, with no pooling or queue.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {

    @Override
    public final void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
