package unnamed;

import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/** Library piece: when a spinner's dropdown (DropdownPopup) closes, stops its layout listener. */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final DropdownPopup popup;
    public final GlobalLayoutListener layoutListener;

    public DismissListener(DropdownPopup popup, GlobalLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver observer = this.popup.anchor.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
