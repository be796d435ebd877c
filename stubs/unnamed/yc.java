package unnamed;

import android.content.Context;

/** Library piece (emoji support): the loader that sets up the default emoji data in the background; i is its context. */
public final class yc {
    public final Context i;

    public yc(Context context) {
        this.i = context;
    }
}
