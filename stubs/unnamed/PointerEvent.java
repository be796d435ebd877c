package unnamed;

import android.view.MenuItem;

import java.util.ArrayList;

/**
 * UI toolkit piece: the menu model (the toolkit's menu builder). It holds the items that lists show, the
 * expanded item, the callback that handles item clicks, and the presenters that show the menu.
 */
public class PointerEvent {
    public final ArrayList items = new ArrayList();
    public final ArrayList presenters = new ArrayList();
    public HoverEvent selectedItem;
    public TokenCallback callback;
    public boolean itemsStale;

    public MenuItem getItem(int index) {
        return (MenuItem) this.items.get(index);
    }

    /**
     * Brings the item lists up to date. Every item goes to the lists (there is no action bar to take
     * some of them), so this only clears the stale mark.
     */
    public void ensureItems() {
        this.itemsStale = false;
    }

    public void onItemsChanged(boolean structureChanged) {
        if (structureChanged) {
            this.itemsStale = true;
        }
        for (Object presenter : this.presenters) {
            ((MenuPresenter) presenter).updateMenuView(structureChanged);
        }
    }

    /**
     * Hands an enabled item to the callback, then closes the menu unless flags hold 1 (no close) or
     * the item opens a submenu.
     */
    public boolean performItemAction(MenuItem item, Object presenter, int flags) {
        if (item == null || !item.isEnabled()) {
            return false;
        }
        boolean invoked = this.callback != null && this.callback.onMenuItemSelected(this, item);
        if (!item.hasSubMenu() && (flags & 1) == 0) {
            close(true);
        }
        return invoked;
    }

    public void close(boolean allMenus) {
        for (Object presenter : new ArrayList(this.presenters)) {
            ((MenuPresenter) presenter).onCloseMenu(this, allMenus);
        }
    }
}
