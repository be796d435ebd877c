package unnamed;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The AI endpoint provisioning, started once per process by the main screen: provision runs the
 * refresh loop (BackgroundWorker mode 0) on the calling thread until that thread is interrupted.
 */
public final class AiProvisioner {
    public static final AtomicBoolean started = new AtomicBoolean(false);

    private AiProvisioner() {
    }

    public static void provision(Context context) {
        new BackgroundWorker(context, 0).run();
    }
}
