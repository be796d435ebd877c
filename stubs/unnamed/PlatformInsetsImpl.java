package unnamed;

import android.view.WindowInsets;

import java.util.Objects;

/**
 * UI toolkit piece: the version-specific part of window insets (InsetsWrapper) before API 28: the
 * platform insets, the root view's insets, and insets that a builder sets on top (k, m). There is
 * no display cutout before API 28.
 */
public class PlatformInsetsImpl {
    public final InsetsWrapper host;
    public final WindowInsets insets;
    public InsetsWrapper rootInsets;
    public EdgeInsets[] overriddenInsets;
    public EdgeInsets stableInsets;

    public PlatformInsetsImpl(InsetsWrapper host, WindowInsets insets) {
        this.host = host;
        this.insets = insets;
    }

    public InsetsWrapper consumeDisplayCutout() {
        return this.host;
    }

    public CutoutInfo getDisplayCutout() {
        return null;
    }

    /** Sets the insets that replace the platform's, per inset type. */
    public void k(EdgeInsets[] insets) {
        this.overriddenInsets = insets;
    }

    /** Sets the stable insets. */
    public void m(EdgeInsets insets) {
        this.stableInsets = insets;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof PlatformInsetsImpl && Objects.equals(this.insets, ((PlatformInsetsImpl) o).insets));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.insets);
    }
}
