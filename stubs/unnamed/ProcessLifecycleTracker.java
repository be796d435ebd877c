package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Lifecycle library piece: the lifecycle of the whole process, fed as activities start, resume, pause and stop.
 * Pause and stop are sent late (DispatchRunnable 16), so a rotation does not report them.
 */
public final class ProcessLifecycleTracker {
    // stopCount counts the started activities and pauseCount the resumed ones; at 0 a stop or pause is due.
    public int stopCount;
    public int pauseCount;
    public boolean paused = true;
    public boolean stopped = true;
    public final LifecycleRegistry registry = new LifecycleRegistry();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable delayedPause = new DispatchRunnable(16, this);

    public final void activityResumed() {
        if (++pauseCount == 1) {
            if (paused) {
                registry.d(LifecycleEvent.ON_RESUME);
                paused = false;
            } else {
                handler.removeCallbacks(delayedPause);
            }
        }
    }
}
