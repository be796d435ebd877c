/*
 * Makes a NestedScrollView present itself to accessibility services as a vertical ScrollView.
 * Events and node info carry the ScrollView class name and scroll limits, and page-sized scroll
 * actions are offered and performed. Every method casts the view to NestedScrollView, so the
 * delegate must be attached to one. All three methods take the scroll range from scrollRange.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityHelper extends AccessibilityDelegateCompat {
    @Override // unnamed.AccessibilityDelegateCompat
    public final void c(View view, AccessibilityEvent accessibilityEvent) {
        super.c(view, accessibilityEvent);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityEvent.setClassName(ScrollView.class.getName());
        // The view counts as scrollable only when its content reaches past the viewport;
        // maxScrollY reports that same range.
        boolean z = scrollRange(nestedScrollView) > 0;
        accessibilityEvent.setScrollable(z);
        accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
        accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
        accessibilityEvent.setMaxScrollY(scrollRange(nestedScrollView));
    }

    @Override // unnamed.AccessibilityDelegateCompat
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        View.AccessibilityDelegate accessibilityDelegate = this.a;
        AccessibilityNodeInfo accessibilityNodeInfo = info.a;
        accessibilityDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfo);
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        accessibilityNodeInfo.setClassName(ScrollView.class.getName());
        // A disabled view still gets the class name but no scrollable flag or actions.
        if (nestedScrollView.isEnabled()) {
            int scrollRange = scrollRange(nestedScrollView);
            if (scrollRange > 0) {
                accessibilityNodeInfo.setScrollable(true);
                // Backward and up are offered only when scrolled below the top, and forward and
                // down only while short of the range. With range 500, scrollY 0 offers only
                // forward and down, and scrollY 500 offers only backward and up.
                if (nestedScrollView.getScrollY() > 0) {
                    accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_BACKWARD.action);
                    accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_UP.action);
                }
                if (nestedScrollView.getScrollY() < scrollRange) {
                    accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_FORWARD.action);
                    accessibilityNodeInfo.addAction((AccessibilityNodeInfo.AccessibilityAction) AccessibilityActionCompat.ACTION_SCROLL_DOWN.action);
                }
            }
        }
    }

    @Override // unnamed.AccessibilityDelegateCompat
    public final boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        if (super.performAccessibilityAction(view, i, bundle)) {
            return true;
        }
        NestedScrollView nestedScrollView = (NestedScrollView) view;
        if (!nestedScrollView.isEnabled()) {
            return false;
        }
        int height = nestedScrollView.getHeight();
        Rect rect = new Rect();
        // Uses the visible on-screen height when the view has no transform and is at least partly
        // visible, so a clipped view scrolls by the part that can be seen.
        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
            height = rect.height();
        }
        // Scroll by one viewport height: backward/up actions, then forward/down actions.
        if (i != 4096) {
            if (i == 8192 || i == android.R.id.accessibilityActionScrollUp) {
                int viewportHeight = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                // With height 1000 and 20 px of top and bottom padding the step is 960, so from
                // scrollY 300 the target clamps to 0. If there is no new position to reach, the
                // method returns false.
                int max = Math.max(nestedScrollView.getScrollY() - viewportHeight, 0);
                if (max != nestedScrollView.getScrollY()) {
                    nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), max - nestedScrollView.getScrollY());
                    return true;
                }
                return false;
            }
            // Only the scroll-down action goes on to the downward step from here; action 4096
            // skips this block entirely.
            if (i != android.R.id.accessibilityActionScrollDown) {
                return false;
            }
        }
        int viewportHeight2 = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
        // The target is clamped to the range: from scrollY 300 with range 1500 and step 960 it is
        // 1260. Passing minus scrollX also brings any horizontal offset back to 0.
        int min = Math.min(nestedScrollView.getScrollY() + viewportHeight2, scrollRange(nestedScrollView));
        if (min != nestedScrollView.getScrollY()) {
            nestedScrollView.smoothScrollBy(0 - nestedScrollView.getScrollX(), min - nestedScrollView.getScrollY());
            return true;
        }
        return false;
    }

    // What NestedScrollView's package-private getScrollRange gives, from its public measures: how far the
    // content's bottom reaches past the viewport.
    private static int scrollRange(NestedScrollView nestedScrollView) {
        // For example, a content range of 2000, height 800 and bottom padding 40 give 1240;
        // content that fits gives 0.
        return Math.max(0, nestedScrollView.computeVerticalScrollRange() - nestedScrollView.getHeight() + nestedScrollView.getPaddingBottom());
    }
}
