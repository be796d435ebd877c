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
     * 0 dismisses and 1 focuses the container's first child, if any. 2 acts only when the
     * container is expanded. Any other value loads text and posts it to the owner's handler.
     */
    @Override
    public final void run() {
        switch (originalAction) {
            case 0: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                owner.dismiss();
                return;
            }
            case 1: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                View childAt = owner.container.getChildAt(0);
                if (childAt != null) {
                    childAt.requestFocus();
                }
                return;
            }
            case 2: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                if (owner.container.expanded) {
                    owner.dismiss();
                    String s = AiFeatures.get().isOnlineAvailable() ? "Online AI is available on this device. Tap again to turn it on."
                            : "Online AI is not enabled for this device by your provider.";
                    // Duration 1 is Toast.LENGTH_LONG.
                    Toast.makeText(owner.context, s, 1).show();
                }
                return;
            }
            default: {
                SettingsPage owner = this.owner;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                // The result is handed back through the owner's handler in a PageTask.
                String s = AppUtils.loadText(owner.query);
                owner.handler.post(new PageTask(owner, 4, s));
                return;
            }
        }
    }
}
