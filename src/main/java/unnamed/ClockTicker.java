package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * A Runnable whose work is chosen by kind. Kind 0 (UI toolkit piece): one step of ListAutoScroller's
 * edge scrolling, posted again on each animation frame until the scroller stops.
 */
public final class ClockTicker implements Runnable {
    public final int kind;
    public final Object target;

    public ClockTicker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                ListAutoScroller scroller = (ListAutoScroller) this.target;
                if (!scroller.animating) {
                    return;
                }
                ScrollState state = scroller.scrollState;
                if (scroller.needsReset) {
                    scroller.needsReset = false;
                    state.start();
                }
                if (state.isFinished() || !scroller.canScrollInDirection()) {
                    scroller.animating = false;
                    return;
                }
                if (scroller.needsCancel) {
                    scroller.needsCancel = false;
                    // The list drops the touch it is tracking, so that the scroll doesn't end as a tap.
                    long now = SystemClock.uptimeMillis();
                    MotionEvent cancel = MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
                    scroller.contentView.onTouchEvent(cancel);
                    cancel.recycle();
                }
                state.computeScrollDelta();
                scroller.list.scrollListBy(state.deltaY);
                scroller.contentView.postOnAnimation(this);
                return;
        }
    }
}
