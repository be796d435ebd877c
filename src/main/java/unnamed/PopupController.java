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
}
