package unnamed;

/**
 * UI toolkit piece (WindowInsetsCompat.BuilderImpl): the base of window insets builders: applyInsetTypes() applies
 * insets set per inset type, build() builds, setStableInsets() sets the stable insets and setSystemWindowInsets()
 * the system window insets.
 */
public abstract class WindowInsetsBuilderImpl {
    public WindowInsetsBuilderImpl() {
    }

    /** Starts from the given insets, which the subclass keeps as platform insets. */
    public WindowInsetsBuilderImpl(InsetsWrapper insets) {
    }

    /** This builder takes no insets per type, so there are none to apply. */
    public void applyInsetTypes() {
    }

    public abstract InsetsWrapper build();

    public abstract void setStableInsets(EdgeInsets insets);

    public abstract void setSystemWindowInsets(EdgeInsets insets);
}
