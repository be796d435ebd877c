package unnamed;

import android.view.MenuItem;

/** UI toolkit piece: the callback of a menu (PointerEvent): item clicks and changes of the menu's mode. */
public interface TokenCallback {
    boolean onMenuItemSelected(PointerEvent menu, MenuItem item);

    void invalidateMenu(PointerEvent menu);
}
