package unnamed;

import android.graphics.PorterDuff;

/** UI toolkit piece: the mode in which drawables are tinted unless they say otherwise. */
public final class TintManager {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;

    private TintManager() {
    }
}
