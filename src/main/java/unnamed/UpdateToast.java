/*
 * Shows a long toast on the given activity with the message, or "Guide updated" when the message
 * is null. It then calls onChanged.a().
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

public final class UpdateToast implements Runnable {
    public final int kind;
    public final Activity activity;
    public final String message;
    public final Supplier onChanged;

    public UpdateToast(Activity activity, String message, Supplier onChanged, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.message = message;
        this.onChanged = onChanged;
    }

    @Override
    public final void run() {
        android.app.Activity a = activity;
        Intrinsics.checkNotNullParameter(a, "$a");
        Supplier cb = onChanged;
        Intrinsics.checkNotNullParameter(cb, "$onChanged");
        String str = message;
        if (str == null) {
            str = "Guide updated";
        }
        // The toast is shown before the callback runs, and Toast.makeText needs a thread with a
        // Looper.
        Toast.makeText(a, str, Toast.LENGTH_LONG).show();
        cb.a();
    }
}
