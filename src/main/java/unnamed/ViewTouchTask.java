/*
 * Runnable whose mode picks one of two touch actions on a ViewTouchHelper's view. Mode 0 asks the
 * view's parent, if there is one, not to intercept touches. Any other mode clears the helper's
 * callbacks and may start forwarding.
 */
package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public final class ViewTouchTask implements Runnable {
    public final int mode;
    public final ViewTouchHelper host;

    public ViewTouchTask(ViewTouchHelper helper, int i) {
        this.mode = i;
        this.host = helper;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ViewParent parent = this.host.view.getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                    return;
                }
                return;
            default:
                ViewTouchHelper helper = this.host;
                helper.clearCallbacks();
                View view = helper.view;
                // onForwardingStarted is called only for an enabled view that is not
                // long-clickable. When it agrees, the parent stops intercepting, the view's own
                // gesture is cancelled, and forwarding is set.
                if (view.isEnabled() && !view.isLongClickable() && helper.onForwardingStarted()) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                    // Send a cancel event (action 3) so the view drops its current gesture.
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    view.onTouchEvent(obtain);
                    obtain.recycle();
                    helper.forwarding = true;
                    return;
                }
                return;
        }
    }
}
