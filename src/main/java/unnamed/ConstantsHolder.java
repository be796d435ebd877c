package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowInsets;
import kotlin.jvm.functions.Function1;

/**
 * The black strip behind the status bar at the top of the full-screen screens. It shows only while the window
 * has a status bar over it (a TV has none) and tells its listener when that changes.
 */
public final class ConstantsHolder extends View {
    // Told whether the strip is now shown (a Boolean).
    public Function1<Object, Object> onVisibility;

    public ConstantsHolder(Context context) {
        super(context);
        setBackgroundColor(-16777216);
        setVisibility(GONE);
    }

    public static ConstantsHolder createStatusBarSpacer(Activity activity) {
        return new ConstantsHolder(activity);
    }

    /** The system's status bar height in pixels, 0 when it has none. */
    public static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    public void setOnVisibility(Function1<Object, Object> listener) {
        onVisibility = listener;
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setVisibility(insets.getSystemWindowInsetTop() > 0 ? VISIBLE : GONE);
        return insets;
    }

    @Override
    public void setVisibility(int visibility) {
        boolean changed = visibility != getVisibility();
        super.setVisibility(visibility);
        if (changed && onVisibility != null) {
            onVisibility.invoke(visibility == VISIBLE);
        }
    }
}
