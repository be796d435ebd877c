package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/**
 * Library piece (emoji support): loads the emoji font that a font provider serves and tells listener of the result
 * (DispatchRunnable 11 does the work on executor). Stand-in for the provider, a device service: the app names none,
 * so fetch finds no font (status 1) and the load ends in onError.
 */
public final class WindowCallback implements MetadataRepoLoader {
    public final Context context;
    public final Object lock = new Object();
    public AbstractRecord listener;
    public Executor executor;

    public WindowCallback(Context context) {
        this.context = context;
    }

    @Override
    public void load(AbstractRecord callback) {
        synchronized (lock) {
            listener = callback;
        }
        executor.execute(new DispatchRunnable(11, this));
    }

    public FontInfo fetch() {
        return new FontInfo(null, 1);
    }

    /** Ends the load: the listener is dropped. */
    public void release() {
        synchronized (lock) {
            listener = null;
        }
    }
}
