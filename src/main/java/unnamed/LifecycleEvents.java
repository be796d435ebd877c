/*
 * Maps a LifecycleState to a LifecycleEvent by the state's enum ordinal.
 */
package unnamed;

public final class LifecycleEvents {
    public static final LifecycleEvent eventForState(LifecycleState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        switch (state.ordinal()) {
            case 1: {
                return LifecycleEvent.ON_CREATE;
            }
            case 2: {
                return LifecycleEvent.ON_START;
            }
            case 3: {
                return LifecycleEvent.ON_RESUME;
            }
        }
        // Ordinal 0 and any ordinal above 3 have no event, so callers must handle null.
        return null;
    }
}
