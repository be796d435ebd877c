package unnamed;

import android.view.View;
import android.widget.Toast;

/**
 * Runs one of several deferred actions on a {@link SettingsPage}.
 */
public final class ActionRunnable implements Runnable {
    public final int originalAction;
    public final SettingsPage owner;

    public ActionRunnable(SettingsPage function, int action) {
        this.originalAction = action;
        this.owner = function;
    }

    /**
     * 0 refreshes the rows and 1 focuses the list's first row, if any. 2 acts only while the list
     * is on screen. Any other value runs the connection test and posts its result to the owner's
     * handler.
     */
    @Override
    public final void run() {
        switch (originalAction) {
            case 0: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.clearRows();
                return;
            }
            case 1: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                View childAt = owner.list.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                }
                return;
            }
            case 2: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.list.isAttachedToWindow()) {
                    owner.clearRows();
                    String s = SharedState.getCurrent().isSupported() ? "Online AI is available on this device. Tap again to turn it on."
                            : "Online AI is not enabled for this device by your provider.";
                    Toast.makeText(owner.activity, s, Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The result is handed back through the owner's handler in a PageTask.
                String s = AppUtils.loadText(owner.credentials);
                owner.handler.post(new PageTask(owner, 4, s));
                return;
            }
        }
    }
}
