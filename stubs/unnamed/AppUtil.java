package unnamed;

import android.content.Context;

/**
 * Media engine piece: the default renderers factory a player is built with. The stand-in player
 * renders nothing, so the factory is only the context the renderers would be made for.
 */
public final class AppUtil {
    private AppUtil() {
    }

    public static Object playerComponents(Context context) {
        return context;
    }
}
