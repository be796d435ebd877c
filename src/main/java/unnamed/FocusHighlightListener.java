/*
 * Restyles a view each time its focus changes, giving it a rounded background with a fixed color
 * for each state and a scale that grows while the view is focused.
 */
package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.PlayerActivity;

/**
 * Generic focus listener for card/button views.
 * Changes background color + scale on focus.
 */
public final class FocusHighlightListener implements View.OnFocusChangeListener {
    public final float cornerDp;

    public FocusHighlightListener(float cornerDp) {
        this.cornerDp = cornerDp;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        int displayMode = PlayerActivity.ZERO_VALUE;
        int normalBg = 0x66000000;
        int focusBg = 0xFF00B0FF;
        int bg = hasFocus ? focusBg : normalBg;
        // The radius is 32 times cornerDp, truncated, so a cornerDp of 2.5 gives 80.
        int radius = (int) (32 * cornerDp);
        v.setBackground(DorrorioTools.roundedDrawable(radius, bg, 0, 0));
        // Scaling back to 1.0 when focus is lost undoes the 12 percent enlargement.
        DorrorioTools.scaleView(v, hasFocus ? 1.12f : 1.0f);
    }
}
