package unnamed;

/** Lifecycle library piece: the states a lifecycle passes through, in order (LifecycleEvents maps ordinals 1 to 3). */
public enum LifecycleState {
    DESTROYED,
    INITIALIZED,
    CREATED,
    STARTED,
    RESUMED
}
