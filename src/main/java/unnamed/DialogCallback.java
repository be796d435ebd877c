package unnamed;

import android.app.Activity;
import kotlin.Unit;

/**
 * Returns to the parental-controls menu: kind 2 from one of its sub-dialogs (back, cancel, saved
 * categories, or once the PIN was entered); kind 3 after a new PIN was saved, which first refreshes
 * the settings rows.
 */
public final class DialogCallback extends AbstractFunction2 implements Supplier {
    public final Activity activity;
    public final Supplier onChanged;
    public final int kind;

    public DialogCallback(Activity activity, Supplier onChanged, int kind) {
        super(0);
        this.activity = activity;
        this.onChanged = onChanged;
        this.kind = kind;
    }

    public DialogCallback(Supplier onChanged, Activity activity, int kind) {
        this(activity, onChanged, kind);
    }

    @Override
    public final Object invoke() {
        if (kind == 3) {
            onChanged.invoke();
        }
        ParentalDialogs.show(activity, onChanged);
        return Unit.INSTANCE;
    }
}
