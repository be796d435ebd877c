package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * UI toolkit piece: keeps a popup under its anchor when the anchor's layout changes. Kind 0 serves a
 * menu popup (LayoutObserverHolder), kind 1 a spinner's dropdown (DropdownPopup); a popup whose anchor
 * can no longer be seen is dismissed.
 */
public final class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public GlobalLayoutListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                LayoutObserverHolder menuPopup = (LayoutObserverHolder) this.target;
                if (menuPopup.isShowing()) {
                    View anchor = menuPopup.anchor;
                    if (anchor == null || !anchor.isShown()) {
                        menuPopup.dismiss();
                    } else {
                        menuPopup.window.show();
                    }
                }
                return;
            default:
                DropdownPopup dropdown = (DropdownPopup) this.target;
                SpinnerView spinner = dropdown.anchor;
                if (spinner.isAttachedToWindow() && spinner.getGlobalVisibleRect(dropdown.tempRect)) {
                    dropdown.updatePopupLayout();
                    dropdown.show();
                } else {
                    dropdown.dismiss();
                }
                return;
        }
    }
}
