package unnamed;

import android.os.Build;

/** UI toolkit piece: the API level the toolkit runs on (a). */
public final class rC {
    public static final int a = Build.VERSION.SDK_INT;
}
