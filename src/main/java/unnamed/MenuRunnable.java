package unnamed;

import android.view.MenuItem;

/** Closes the open submenu and, if the item has a submenu of its own, opens it. */
public final class MenuRunnable implements Runnable {
  public final Menu outer;
  public final MenuInfo popup;
  public final MenuItem item;
  public final ActionMenu sub;

  public MenuRunnable(Menu outer, MenuInfo popup, PopupMenuItem item, ActionMenu sub) {
    this.outer = outer;
    this.popup = popup;
    this.item = item;
    this.sub = sub;
  }

  @Override
  public final void run() {
    MenuInfo p = popup;
    if (p != null) {
      Menu o = outer;
      ((NestedPopup) o.owner).closeImmediately = true;
      p.menu.close(false);
      ((NestedPopup) o.owner).closeImmediately = false;
    }
    MenuItem item = this.item;
    // Disabled items, and items without a submenu, only close the open one.
    if (item.isEnabled() && item.hasSubMenu()) {
      sub.performAction(item, null, 4);
    }
  }
}
