package unnamed;

import android.view.View;

/**
 * Popup with a list view that can be shown, hidden, updated and queried.
 */
public interface PopupController {
    void hide();

    boolean isShowing();

    View getListView();

    void show2();

    void update();

    /** Puts the focus where the screen starts: a screen's show2 does that. */
    default void requestDefaultFocus() {
        show2();
    }

    /** D-pad right on the rail: the focus moves into the screen. */
    default void onRightKey() {
        requestDefaultFocus();
    }
}
