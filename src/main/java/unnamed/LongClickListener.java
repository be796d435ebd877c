package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function0;

/** Runs a card's long-press action; the press counts as handled. */
public final class LongClickListener implements View.OnLongClickListener {
    public final Function0<Object> action;

    public LongClickListener(Function0<Object> action) {
        this.action = action;
    }

    @Override
    public boolean onLongClick(View view) {
        action.invoke();
        return true;
    }
}
