package unnamed;

import android.os.Build;

/** Runtime helper: the platform level the app runs on. */
public final class Platform {
    public static final int sdkInt = Build.VERSION.SDK_INT;

    private Platform() {
    }
}
