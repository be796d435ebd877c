package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

/** Library piece (emoji support): passes a background load's result on to callback, then shuts the load's executor down. */
public final class ExecutorShutdownCallback extends AbstractRecord {
    public final AbstractRecord callback;
    public final ThreadPoolExecutor executor;

    public ExecutorShutdownCallback(AbstractRecord callback, ThreadPoolExecutor executor) {
        this.callback = callback;
        this.executor = executor;
    }

    @Override
    public void onLoaded(AssistantState metadata) {
        try {
            callback.onLoaded(metadata);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onError(Throwable error) {
        try {
            callback.onError(error);
        } finally {
            executor.shutdown();
        }
    }
}
