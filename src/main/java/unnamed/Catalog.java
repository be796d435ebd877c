package unnamed;

import android.content.Context;
import android.provider.Settings;

/** Provider and device look-ups, chosen by kind; TYPE_SIX reads this device's raw id. */
public final class Catalog {
    public static final Catalog TYPE_SIX = new Catalog(6);
    public final int kind;

    public Catalog(int kind) {
        this.kind = kind;
    }

    /** The device's Android ID, or "" when the system gives none. */
    public String readDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
