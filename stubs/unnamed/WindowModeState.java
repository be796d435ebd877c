package unnamed;

/** Fragment-library piece: a multi-window mode change, as delivered to ConfigurationChangeListener. */
public final class WindowModeState {
    public final boolean enabled;

    public WindowModeState(boolean enabled) {
        this.enabled = enabled;
    }
}
