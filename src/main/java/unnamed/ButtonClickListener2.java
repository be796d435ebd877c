package unnamed;

import android.content.DialogInterface;

/** A dialog button that goes back through the callback: kind 0 Cancel, kind 2 Back. */
public final class ButtonClickListener2 implements DialogInterface.OnClickListener {
    public final Supplier callback;
    public final int kind;

    public ButtonClickListener2(Supplier callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        callback.invoke();
    }
}
