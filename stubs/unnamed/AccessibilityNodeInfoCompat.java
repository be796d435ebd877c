package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

/** UI toolkit piece: wraps a platform accessibility node (a). */
public final class AccessibilityNodeInfoCompat {
    public final AccessibilityNodeInfo a;

    public AccessibilityNodeInfoCompat(AccessibilityNodeInfo info) {
        this.a = info;
    }
}
