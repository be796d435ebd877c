package unnamed;

import android.view.View;

/** Runs a card's long-press action; the press counts as handled. */
public final class LongClickListener implements View.OnLongClickListener {
    public final Supplier action;

    public LongClickListener(Supplier action) {
        this.action = action;
    }

    @Override
    public boolean onLongClick(View view) {
        action.invoke();
        return true;
    }
}
