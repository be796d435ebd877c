package unnamed;

import android.content.Context;
import android.view.MenuInflater;

/** UI toolkit piece: the menu inflater an action mode hands out, bound to its bar's context. */
public final class ActionMenuInflater extends MenuInflater {
    public ActionMenuInflater(Context context) {
        super(context);
    }
}
