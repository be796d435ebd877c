package unnamed;

import android.content.Context;
import android.view.View;

/**
 * UI toolkit piece: the cascading menu popup, which takes its menu after it is built. Submenus don't
 * cascade here (items open no submenus), so it shows its menu like the standard popup.
 */
public final class LayoutObserverOwner extends LayoutObserverHolder {
    /** Set while an open submenu is closed to make way for another one: the popup then closes without animation. */
    public boolean closeImmediately;

    public LayoutObserverOwner(Context context, View anchor, int popupStyleAttr, int popupStyleRes, boolean overflowOnly) {
        super(popupStyleAttr, popupStyleRes, null, context, anchor, overflowOnly);
    }

    @Override
    public void onCloseMenu(PointerEvent menu, boolean allMenus) {
        if (this.closeImmediately) {
            this.window.popup.setAnimationStyle(0);
        }
        super.onCloseMenu(menu, allMenus);
    }
}
