package unnamed;

/** Fragment-library piece: a picture-in-picture mode change, as delivered to ConfigurationChangeListener. */
public final class PipModeState {
    public final boolean enabled;

    public PipModeState(boolean enabled) {
        this.enabled = enabled;
    }
}
