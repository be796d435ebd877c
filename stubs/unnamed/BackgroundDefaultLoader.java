package unnamed;

import android.content.Context;

/** Library piece (emoji support): the loader that sets up the default emoji data in the background. */
public final class BackgroundDefaultLoader {
    public final Context context;

    public BackgroundDefaultLoader(Context context) {
        this.context = context;
    }
}
