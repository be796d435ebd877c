package unnamed;

import android.os.SystemClock;
import android.view.MotionEvent;

/**
 * A Runnable whose work is chosen by kind. Kind 0 (UI toolkit piece): one step of ListAutoScroller's
 * edge scrolling, posted again on each animation frame until the scroller stops. Kind 8: the guide's
 * minute tick. Kinds 9 (Home) and
 * 18 (Movies / TV Shows): the hero moves on to the next of its titles, every 12 s.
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
            case 8: {
                // The guide's clock: the grid redraws its "now" line every minute.
                GuideScreenController guide = (GuideScreenController) this.target;
                guide.channelGrid.invalidate();
                guide.handler.removeCallbacks(this);
                guide.handler.postDelayed(this, 60000L);
                return;
            }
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
            case 9: {
                HomeController home = (HomeController) this.target;
                if (home.released) {
                    return;
                }
                int count = home.getContinueQueue().size();
                if (count > 1) {
                    home.showItem((home.getSelectedIndex() + 1) % count);
                }
                // Any other pending tick goes, so repeated updates keep one rotation going.
                home.getHandler().removeCallbacks(this);
                home.getHandler().postDelayed(this, 12000L);
                return;
            }
            case 18: {
                CategoryScreen screen = (CategoryScreen) this.target;
                if (screen.released) {
                    return;
                }
                int count = screen.visibleItems.size();
                if (count > 1) {
                    screen.showItem((screen.focusedItemIndex + 1) % count);
                }
                screen.handler.removeCallbacks(this);
                screen.handler.postDelayed(this, 12000L);
                return;
            }
        }
    }
}
