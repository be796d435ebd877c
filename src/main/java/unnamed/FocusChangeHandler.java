package unnamed;

import android.view.View;

/** Kind 5: a multiview tile shows a blue frame (its padding) while it has the focus. */
public final class FocusChangeHandler implements View.OnFocusChangeListener {
    public final int kind;

    public FocusChangeHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 5:
                view.setBackgroundColor(hasFocus ? 0xFF00B0FF : 0xFF0B0B0B);
                return;
            default:
                throw new IllegalStateException("Unknown kind " + kind);
        }
    }
}
