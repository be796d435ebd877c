package unnamed;

import android.os.Build;

/** UI toolkit piece: the API level the toolkit runs on. */
public final class BuildVersion {
    public static final int SDK_INT = Build.VERSION.SDK_INT;
}
