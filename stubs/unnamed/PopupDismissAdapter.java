package unnamed;

import android.widget.PopupWindow;

/** UI toolkit piece: passes the dismissal of a menu popup on to its MenuPopupHelper. */
public final class PopupDismissAdapter implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public PopupDismissAdapter(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onDismiss() {
        this.helper.dismiss();
    }
}
