package unnamed;

import android.content.Context;

/** UI toolkit piece: an activity's toolkit delegate: its context, and the action mode that back closes first. */
public final class ActivityRef {
    public final Context context;
    public ActionModeWrapper actionMode;

    public ActivityRef(Context context) {
        this.context = context;
    }

    /** Handles back: finishes the open action mode. Returns whether back was used. */
    public boolean clear() {
        if (this.actionMode != null) {
            this.actionMode.finish();
            return true;
        }
        return false;
    }
}
