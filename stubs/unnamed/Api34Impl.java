package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** UI toolkit piece (AccessibilityNodeInfoCompat.Api34Impl): accessibility actions that only API 34 and later have. */
public final class Api34Impl {
    public static AccessibilityNodeInfo.AccessibilityAction getActionScrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }
}
