package unnamed;

import android.view.MenuItem;

/** UI toolkit piece: a menu item of the toolkit (HoverEvent is one), which menus hand out wrapped as a platform item. */
public interface BaseMenuItem extends MenuItem {
}
