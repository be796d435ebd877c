package unnamed;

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

    public final void activityResumed() {
        // The first resumed activity after a pause was sent brings the process back to resumed.
        if (++pauseCount == 1 && paused) {
            registry.d(LifecycleEvent.ON_RESUME);
            paused = false;
        }
    }
}
