package unnamed;

import android.view.View;

/**
 * Zooms a focusable control in by 12 % while it has focus, like the player's seek buttons. Kinds name the
 * caller (0 person card, 2 an AI pick card, 3 poster card, 6 the player's play/pause button, 7 its rewind/forward buttons); all
 * behave the same.
 */
public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        DorrorioTools.scaleView(v, hasFocus ? 1.12f : 1.0f);
    }
}
