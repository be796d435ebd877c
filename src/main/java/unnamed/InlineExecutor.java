/*
 * Executor whose behaviour is fixed by its construction mode: mode 0 drops every submitted command
 * without running it, and any other mode runs it at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor {

    public final int mode;

    public InlineExecutor(int i) {
        super();
        this.mode = i;
    }

    private final void postTask(Runnable command) {

    }

    @Override
    public final void execute(Runnable command) {
        switch (this.mode) {
            case 0:
                break;
            default:
                command.run();
                break;
        }
    }
}
