package unnamed;

import android.view.View;

/**
 * UI toolkit piece: forwards a drag that starts on a view (for example a menu button) to the popup it
 * opens. The view's pending tasks (ViewTouchTask) stop the parent from stealing touches and start the
 * forwarding.
 */
public abstract class ViewTouchHelper {
    public final View view;
    public final ViewTouchTask disallowIntercept = new ViewTouchTask(this, 0);
    public final ViewTouchTask triggerLongPress = new ViewTouchTask(this, 1);
    public boolean forwarding;

    public ViewTouchHelper(View view) {
        this.view = view;
    }

    public final void clearCallbacks() {
        this.view.removeCallbacks(this.disallowIntercept);
        this.view.removeCallbacks(this.triggerLongPress);
    }

    /** Opens the popup that takes the touches; returns whether forwarding may start. */
    public abstract boolean onForwardingStarted();
}
