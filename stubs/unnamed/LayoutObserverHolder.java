package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

/** UI toolkit piece: the standard menu popup, which shows one menu as a list under its anchor view. */
public class LayoutObserverHolder extends ListMenuPopup implements PopupWindow.OnDismissListener {
    public final Context context;
    public final HoverAwarePopup window;
    public final GlobalLayoutListener listener = new GlobalLayoutListener(0, this);
    public final LayoutAttachListener attachListener = new LayoutAttachListener(this, 0);
    public ViewTreeObserver treeObserver;
    public PointerEvent menu;
    public MenuItemDispatcher adapter;
    public View anchor;
    public DecoderFactory callback;
    public PopupWindow.OnDismissListener dismissListener;
    public boolean forceShowIcon;

    public LayoutObserverHolder(int popupStyleAttr, int popupStyleRes, PointerEvent menu, Context context, View anchor, boolean overflowOnly) {
        this.context = context;
        this.menu = menu;
        this.anchor = anchor;
        HoverAwarePopup window = new HoverAwarePopup(context, null, popupStyleAttr, popupStyleRes);
        window.modal = true;
        window.popup.setFocusable(true);
        window.itemClickListener = this;
        window.popup.setOnDismissListener(this);
        this.window = window;
    }

    @Override
    public void setMenu(PointerEvent menu) {
        this.menu = menu;
        if (!menu.presenters.contains(this)) {
            menu.presenters.add(this);
        }
        MenuItemDispatcher adapter = new MenuItemDispatcher(menu, LayoutInflater.from(this.context));
        adapter.forceShowIcon = this.forceShowIcon;
        this.adapter = adapter;
        this.window.setAdapter(adapter);
    }

    @Override
    public void setAnchorView(View view) {
        this.anchor = view;
    }

    @Override
    public void setForceShowIcon(boolean force) {
        this.forceShowIcon = force;
        if (this.adapter != null) {
            this.adapter.forceShowIcon = force;
        }
    }

    @Override
    public void setGravity(int gravity) {
        this.window.dropDownGravity = gravity;
    }

    @Override
    public void setHorizontalOffset(int offset) {
        this.window.dropDownHorizontalOffset = offset;
    }

    @Override
    public void setVerticalOffset(int offset) {
        this.window.dropDownVerticalOffset = offset;
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        this.dismissListener = onDismissListener;
    }

    /**
     * The toolkit's standard popup keeps this flag and then shows the menu's header title above
     * the list, but this stub ignores the argument.
     */
    @Override
    public void setShowTitle(boolean show) {
        // Menus here carry no header title, so there is none to show.
    }

    @Override
    public void setAdapter(DecoderFactory callback) {
        this.callback = callback;
    }

    @Override
    public boolean isShowing() {
        return this.window.popup.isShowing();
    }

    /** Shows the list under the anchor and keeps it there while the anchor's layout changes. */
    @Override
    public void show() {
        if (isShowing()) {
            return;
        }
        // The toolkit's standard popup will not show again once it has been dismissed, but this
        // stub shows again after a dismissal. Unlike the toolkit's popup, it also measures no
        // content width before showing.
        View anchor = this.anchor;
        if (anchor == null) {
            throw new IllegalStateException("A menu popup can't be shown without an anchor");
        }
        boolean firstObserver = this.treeObserver == null;
        this.treeObserver = anchor.getViewTreeObserver();
        if (firstObserver) {
            this.treeObserver.addOnGlobalLayoutListener(this.listener);
            anchor.addOnAttachStateChangeListener(this.attachListener);
        }
        this.window.dropDownAnchorView = anchor;
        this.window.popup.setEpicenterBounds(this.anchorBounds);
        this.window.show();
    }

    public final void dismiss() {
        if (isShowing()) {
            this.window.dismiss();
        }
    }

    @Override
    public void onDismiss() {
        // A popup closed from outside (a touch elsewhere, back) closes its menu too.
        if (this.menu != null) {
            this.menu.close(true);
            this.menu.presenters.remove(this);
        }
        ViewTreeObserver observer = this.treeObserver;
        if (observer != null) {
            if (!observer.isAlive()) {
                observer = this.anchor.getViewTreeObserver();
            }
            observer.removeGlobalOnLayoutListener(this.listener);
            this.treeObserver = null;
        }
        this.anchor.removeOnAttachStateChangeListener(this.attachListener);
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    @Override
    public void updateMenuView(boolean structureChanged) {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCloseMenu(PointerEvent menu, boolean allMenus) {
        if (menu != this.menu) {
            return;
        }
        dismiss();
        if (this.callback != null) {
            this.callback.onCloseMenu(menu, allMenus);
        }
    }
}
