/*
 * Runnable with two modes chosen by the constructor: one moves focus between two views through
 * FocusRunnable, the other runs a Callable and posts its result through a Handler.
 */
package unnamed;

import android.os.Handler;
import android.view.View;

import java.util.concurrent.Callable;

public final class DeferredResultTask implements Runnable {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public DeferredResultTask(FocusRunnable runnable, View view, View oldFocus) {
        this.kind = 0;
        this.first = runnable;
        this.second = view;
        this.third = oldFocus;
    }

    /**
     * Leaves every field null; first must be set to a Handler, second to a Callable and third to a
     * ResultCallback2 before run, which casts and uses them.
     */
    public DeferredResultTask() {
        this.kind = 1;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                FocusRunnable runnable = (FocusRunnable)this.first;
                FocusRunnable.transferFocus(runnable.host, (View)this.second, (View)this.third);
                break;
            default:
                Object result = null;
                // Any exception from the callable is swallowed and delivered as a null result,
                // posted to run on the handler's thread.
                try {
                    result = ((Callable)second).call();
                } catch (Exception ignored) {
                    result = null;
                }
                DeferredAction action = new DeferredAction((ResultCallback2)this.third, 5, result);
                ((Handler) this.first).post(action);
        }
    }
}
