package unnamed;

/** Lifecycle library piece: holds the current state of a lifecycle and moves it on each event. */
public final class LifecycleRegistry {
    public LifecycleState state = LifecycleState.INITIALIZED;

    public final void d(LifecycleEvent event) {
        switch (event) {
            case ON_CREATE:
            case ON_STOP:
                state = LifecycleState.CREATED;
                break;
            case ON_START:
            case ON_PAUSE:
                state = LifecycleState.STARTED;
                break;
            case ON_RESUME:
                state = LifecycleState.RESUMED;
                break;
            default:
                state = LifecycleState.DESTROYED;
        }
    }
}
