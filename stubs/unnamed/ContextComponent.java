package unnamed;

import android.content.Context;

/** Stand-in for the media engine's renderers factory: it keeps the context the player is built with. */
public final class ContextComponent {
    public final Context context;

    public ContextComponent(Context context) {
        this.context = context;
    }
}
