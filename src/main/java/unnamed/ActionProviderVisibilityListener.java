/*
 * Forwards visibility changes of an action provider to a menu: once item is set, each change marks
 * the menu's items stale and calls onItemsChanged(true). Until then, changes are ignored.
 */
package unnamed;

import android.view.ActionProvider;

public final class ActionProviderVisibilityListener implements ActionProvider.VisibilityListener {
   public EmojiHelper item;
   public final MenuItemWrapper owner;
   public final ActionProvider provider;

   public ActionProviderVisibilityListener(MenuItemWrapper owner, ActionProvider provider) {
      this.owner = owner;
      this.provider = provider;
   }

   @Override
   public final void onActionProviderVisibilityChanged(boolean isVisible) {
      EmojiHelper current = this.item;
      if (current != null) {
         PointerEvent menu = ((HoverEvent) current.target).menu;
         menu.itemsStale = true;
         menu.onItemsChanged(true);
      }
   }
}
