package unnamed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Runs a card's action from its row (a click) or from one of its buttons (kind 0 for both). */
public final class ButtonActionListener implements View.OnClickListener, Function0<Unit> {
    public final Function0<Unit> action;
    public final int kind;

    public ButtonActionListener(Function0<Unit> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        action.invoke();
    }

    @Override
    public Unit invoke() {
        return action.invoke();
    }
}
