package unnamed;

import android.view.Menu;
import android.view.MenuItem;

/**
 * Callback for the menu of an action mode.
 */
public interface MenuCallback {

	boolean onCreateActionMode(ActionModeWrapper mode, Menu menu);

	/**
	 * The second argument is a PointerEvent, not a Menu.
	 */
	boolean onPrepareActionMode(ActionModeWrapper mode, PointerEvent menu);

	boolean onActionItemClicked(ActionModeWrapper mode, MenuItem item);

	void onDestroyActionMode(ActionModeWrapper mode);
}
