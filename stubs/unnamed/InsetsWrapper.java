package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.Objects;

/** UI toolkit piece: window insets (the toolkit's window insets class), over the platform's through a version-specific part (a). */
public final class InsetsWrapper {
    public final PlatformInsetsImpl a;

    public InsetsWrapper(WindowInsets insets) {
        this.a = Build.VERSION.SDK_INT >= 28 ? new DisplayCutoutWindowInsets(this, insets) : new PlatformInsetsImpl(this, insets);
    }

    /** Wraps platform insets; for an attached view the root view's insets are kept too. */
    public static InsetsWrapper wrap(WindowInsets insets, View view) {
        InsetsWrapper wrapper = new InsetsWrapper(Objects.requireNonNull(insets));
        if (view != null && view.isAttachedToWindow()) {
            WindowInsets rootInsets = view.getRootWindowInsets();
            wrapper.a.rootInsets = rootInsets == null ? null : new InsetsWrapper(rootInsets);
        }
        return wrapper;
    }

    /** The platform insets. */
    public WindowInsets b() {
        return this.a.insets;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof InsetsWrapper && Objects.equals(this.a, ((InsetsWrapper) o).a));
    }

    @Override
    public int hashCode() {
        return this.a.hashCode();
    }
}
