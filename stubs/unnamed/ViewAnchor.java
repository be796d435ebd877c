package unnamed;

import android.view.View;

/**
 * UI toolkit piece: the presenter of an action bar's menu. It opens the overflow menu as a popup
 * anchored to its menu view, posted so that the menu can settle first (DeferredAction mode 0).
 */
public final class ViewAnchor {
    public PointerEvent event;
    public View view;
    public MenuPopupHelper request;
    public Runnable task;

    public boolean showOverflowMenu() {
        MenuPopupHelper shown = this.request;
        View menuView = this.view;
        if ((shown != null && shown.isShowing()) || this.event == null || menuView == null || this.task != null) {
            return false;
        }
        MenuPopupHelper popup = new MenuPopupHelper(android.R.attr.popupMenuStyle, 0, this.event, menuView.getContext(), menuView, true);
        this.task = new DeferredAction(this, popup);
        menuView.post(this.task);
        return true;
    }
}
