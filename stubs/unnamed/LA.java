package unnamed;

import android.view.View;

/** UI toolkit piece: the wrapper of a toolbar; its toolbar view (a) is shown and hidden by animations. */
public final class LA {
    public final View a;

    public LA(View a) {
        this.a = a;
    }
}
