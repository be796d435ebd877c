package unnamed;

import android.content.pm.PackageManager;

/** UI toolkit piece: package manager flags of API 24 and later. */
public final class Api24Flags {
    public static int disabledComponentFlag() {
        return PackageManager.MATCH_DISABLED_COMPONENTS;
    }
}
