package unnamed;

import android.content.Context;

/**
 * Stand-in for the profile installer's delayed task (kind 2), which writes the app's ahead-of-time compilation
 * profile a few seconds after start-up. The app ships no baseline profile (assets/dexopt/baseline.prof), so the
 * stand-in has nothing to write.
 */
public final class ContextTask implements Runnable {
    public ContextTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
