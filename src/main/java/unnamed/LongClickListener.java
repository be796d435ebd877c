package unnamed;

import android.view.View;

/** Runs a card's long-press action; the press counts as handled. */
public final class LongClickListener implements View.OnLongClickListener {
    public final Fh action;

    public LongClickListener(Fh action) {
        this.action = action;
    }

    @Override
    public boolean onLongClick(View view) {
        action.a();
        return true;
    }
}
