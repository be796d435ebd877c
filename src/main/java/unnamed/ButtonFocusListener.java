package unnamed;

import android.view.View;

/**
 * A hero button took the focus: the screen scrolls back to its top so the whole hero shows
 * (kind 1 Movies / TV Shows, kind 2 Home); kind 0 does the same for a Movies / TV Shows category tab.
 */
public final class ButtonFocusListener implements View.OnFocusChangeListener {
    public final Object screen;
    public final int kind;

    public ButtonFocusListener(Object screen, int kind) {
        this.screen = screen;
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        if (kind == 0 || kind == 1) {
            ((CategoryScreen) screen).gridView.smoothScrollToPosition(0);
        } else {
            ((HomeController) screen).getScrollView().smoothScrollTo(0, 0);
        }
    }
}
