package unnamed;

import android.content.DialogInterface;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.dorrorio.lite.ui.PlayerActivity;

/**
 * Library piece: when a spinner's dropdown (DropdownPopup) closes, stops its layout listener. The app's use:
 * when the live player's record dialog closes, the info bar's auto-hide starts again.
 */
public final class DismissListener implements PopupWindow.OnDismissListener, DialogInterface.OnDismissListener {
    public final DropdownPopup popup;
    public final GlobalLayoutListener layoutListener;
    public final PlayerActivity activity;

    public DismissListener(DropdownPopup popup, GlobalLayoutListener layoutListener) {
        this.popup = popup;
        this.layoutListener = layoutListener;
        this.activity = null;
    }

    public DismissListener(PlayerActivity activity) {
        this.popup = null;
        this.layoutListener = null;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.scheduleAutoHide();
    }

    @Override
    public void onDismiss() {
        ViewTreeObserver observer = this.popup.anchor.getViewTreeObserver();
        if (observer != null) {
            observer.removeGlobalOnLayoutListener(this.layoutListener);
        }
    }
}
