package unnamed;

import android.content.Context;
import android.provider.Settings;

/** Provider and device look-ups, chosen by kind (TYPE_SIX reads this device's raw id), and the provider entry field readers. */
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

    /** A provider entry's field as text: "" when it is missing or JSON null. */
    public static String lookupOrEmpty(String key, java.util.Map entry) {
        Object value = entry.get(key);
        return value == null || value == org.json.JSONObject.NULL ? "" : value.toString();
    }

    /** The first of the fields that is not blank, or "". */
    public static String firstNonEmpty(java.util.Map entry, String... keys) {
        for (String key : keys) {
            String value = lookupOrEmpty(key, entry);
            if (!TextUtils2.isBlank(value)) {
                return value;
            }
        }
        return "";
    }
}
