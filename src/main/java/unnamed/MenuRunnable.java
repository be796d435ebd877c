/*
 * Deferred menu action: closes any open popup menu, then opens the given item's submenu through
 * the PointerEvent when the item is enabled and has one.
 */
package unnamed;

import android.view.MenuItem;

/** Closes the open submenu and, if the item has a submenu of its own, opens it. */
public final class MenuRunnable implements Runnable {
  public final Menu outer;
  public final MenuInfo popup;
  public final MenuItem item;
  public final PointerEvent sub;

  public MenuRunnable(Menu outer, MenuInfo popup, HoverEvent item, PointerEvent sub) {
    this.outer = outer;
    this.popup = popup;
    this.item = item;
    this.sub = sub;
  }

  @Override
  public final void run() {
    MenuInfo p = popup;
    if (p != null) {
      // The owner's closeImmediately flag is on only for this close call and is reset right after
      // it.
      Menu o = outer;
      ((LayoutObserverOwner) o.owner).closeImmediately = true;
      p.menu.close(false);
      ((LayoutObserverOwner) o.owner).closeImmediately = false;
    }
    MenuItem item = this.item;
    if (item.isEnabled() && item.hasSubMenu()) {
      sub.performItemAction(item, null, 4);
    }
  }
}
