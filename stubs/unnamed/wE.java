package unnamed;

/**
 * UI toolkit piece: the base of window insets builders: a() applies insets set per inset type, b()
 * builds, c() sets the stable insets and d() the system window insets.
 */
public abstract class wE {
    public wE() {
    }

    /** Starts from the given insets, which the subclass keeps as platform insets. */
    public wE(InsetsWrapper insets) {
    }

    /** This builder takes no insets per type, so there are none to apply. */
    public void a() {
    }

    public abstract InsetsWrapper b();

    public abstract void c(EdgeInsets insets);

    public abstract void d(EdgeInsets insets);
}
