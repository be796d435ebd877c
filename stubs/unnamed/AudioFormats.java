package unnamed;

import android.os.Build;

/** Media engine piece: the platform level and the bundle-key helper, as the engine's audio classes read them. */
public final class AudioFormats {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private AudioFormats() {
    }

    /** The bundle key of a field index: the index in base 36. */
    public static String toKey(int index) {
        return Integer.toString(index, 36);
    }
}
