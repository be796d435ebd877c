/*
 * Creates and shows a menu popup anchored to a view. getPopup builds the popup lazily and caches
 * it. When the display's shorter real side reaches abc_cascading_menus_min_smallest_width it makes
 * a LayoutObserverOwner, otherwise a LayoutObserverHolder, and then passes in the menu, dismiss
 * adapter, anchor, callback, icon flag and gravity. showAt reuses the cached popup, can centre it
 * on a point, and shows it. dismiss clears the cache, so the next getPopup builds a new popup.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.dorrorio.lite.R;

public class MenuPopupHelper {
    public final Context context;

    public final PointerEvent menu;
    public View anchorView;
    public final boolean overflowOnly;
    public final int popupStyleAttr;
    public final int popupStyleRes;
    public DecoderFactory callback;
    public ListMenuPopup popup;

    public PopupWindow.OnDismissListener onDismissListener;

    public MenuPopupHelper(int popupStyleAttr, int popupStyleRes, PointerEvent menu, Context context, View anchorView, boolean overflowOnly) {
        this.gravity = Gravity.START;
        // The dismiss adapter exists before any popup, so each popup built later gets this same
        // listener.
        this.dismissAdapter = new PopupDismissAdapter(MenuPopupHelper.this);
        this.context = context;
        this.menu = menu;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.popupStyleAttr = popupStyleAttr;
        this.popupStyleRes = popupStyleRes;
    }

    public final ListMenuPopup getPopup() {
        ListMenuPopup layoutListPopup;
        if (this.popup == null) {
            Context context = this.context;
            // "window" is the window-manager service name.
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            // The real size includes system decorations; taking the smaller side keeps the choice
            // the same in either rotation, so a 1080 by 2340 display gives 1080.
            defaultDisplay.getRealSize(point);
            int minDimension = Math.min(point.x, point.y);
            if (minDimension >= context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                int styleAttr = this.popupStyleAttr;
                Context popupContext = this.context;
                int styleRes = this.popupStyleRes;
                View view = this.anchorView;
                boolean overflow = this.overflowOnly;
                layoutListPopup = new LayoutObserverOwner(popupContext, view, styleAttr, styleRes, overflow);
            } else {
                View anchor = this.anchorView;
                PointerEvent popupMenu = this.menu;
                int styleAttr = this.popupStyleAttr;
                int styleRes = this.popupStyleRes;
                boolean overflow = this.overflowOnly;
                layoutListPopup = new LayoutObserverHolder(styleAttr, styleRes, popupMenu, this.context, anchor, overflow);

            }

            // These fields are applied only while a popup is being created; a cached popup keeps
            // the values it was built with.
            layoutListPopup.setMenu(menu);
            layoutListPopup.setOnDismissListener(this.dismissAdapter);
            layoutListPopup.setAnchorView(this.anchorView);
            layoutListPopup.setAdapter(this.callback);
            layoutListPopup.setForceShowIcon(this.forceShowIcon);
            layoutListPopup.setGravity(this.gravity);
            this.popup = layoutListPopup;
        }
        return this.popup;
    }

    public final boolean isShowing() {
        ListMenuPopup popup = this.popup;
        // False before the first getPopup call and after dismiss.
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // The cached popup is dropped before the listener runs, and a null listener is skipped.
        this.popup = null;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();

        }

    }

    public boolean forceShowIcon;
    public final PopupDismissAdapter dismissAdapter;

    public int gravity;

    public final void showAt(int x, int y, boolean showPopup, boolean forceShowIcon) {
        ListMenuPopup popup = getPopup();
        // The fourth argument goes to setShowTitle; the forceShowIcon field is left unchanged.
        popup.setShowTitle(forceShowIcon);
        // Without showPopup, offsets and anchor bounds are left as they were, so the popup keeps
        // its existing placement.
        if (showPopup) {
            // Right-aligned menus are shifted left by the anchor width.
            if ((Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // i is half of 48 dp in pixels: at density 2.0 it is 48, giving a 96-pixel square of
            // anchor bounds centred on the possibly shifted (x, y).
            int i = (int) ((48.0f * this.context.getResources().getDisplayMetrics().density) / 2.0f);
            popup.anchorBounds = new Rect(x - i, y - i, x + i, y + i);
        }
        popup.show();
    }
}
