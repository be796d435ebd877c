package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * UI toolkit piece: the state of the window's action bar that ends of its show and hide animations
 * update (AnimationEndListener): its views, the running animation and a deferred action mode.
 */
public final class ActionBarDelegate {
    /** Whether the content moves together with the bar. */
    public boolean overlayMode;
    public View contentView;
    public ActionBarContainer actionBarContainer;
    public ActionBarOverlayLayout overlayLayout;
    /** The running show or hide animation. */
    public Object actionModeView;
    /** An action mode whose end waits for the hide animation, with its callback. */
    public ActionModeWrapper actionMode;
    public MenuCallback actionModeCallback;
}
