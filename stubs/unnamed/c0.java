package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** UI toolkit piece: accessibility actions that only API 34 and later have. */
public final class c0 {
    public static AccessibilityNodeInfo.AccessibilityAction a() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
