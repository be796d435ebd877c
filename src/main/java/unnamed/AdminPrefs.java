package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Admin and license state kept in the private preferences file "dorrorio_lite_admin"; listener
 * fields are volatile so writes on one thread are seen on others.
 */
public final class AdminPrefs {
    // Heartbeat reply callbacks (LiteApp sets them): license = a message (notice), premium = a
    // push, nav = the provider-assigned playlists, update = an update offer; expired = no playlist
    // assigned any more, blocked = a block was lifted.
    public volatile Function1<Object, Object> licenseListener;
    public volatile Function1<Object, Object> premiumListener;
    public volatile Function1<Object, Object> navListener;
    public volatile Function1<Object, Object> updateListener;
    public volatile Function0<Object> expiredCallback;
    public volatile Function0<Object> blockedCallback;
    public final SharedPreferences prefs;

    public AdminPrefs(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The application context avoids holding an activity.
        this.prefs = context.getApplicationContext().getSharedPreferences("dorrorio_lite_admin", Context.MODE_PRIVATE);
    }

    public final boolean isPremium() {
        return this.prefs.getBoolean("is_premium", false);
    }

    public final boolean isNavDisabled(String key) {
        try {
            Intrinsics.checkNotNullParameter(key, "key");
            // A missing "nav" entry reads as an empty object, so every key is false.
            String nav = this.prefs.getString("nav", "{}");
            Assertions.checkNotNull(nav);
            return new JSONObject(nav).optBoolean(key, false);
        } catch (Throwable x) {
            // Rethrows a JSONException unwrapped even though this method declares no checked
            // exception.
            throw sneakyThrow(x);
        }
    }

    public final void saveLicense(String status, String licenseType, boolean isPremium, JSONObject jSONObject) {
        String features;
        // A null features object is stored as "{}".
        if (jSONObject == null || (features = jSONObject.toString()) == null) {
            features = "{}";
        }
        // All four values go in one edit; apply writes them asynchronously.
        this.prefs.edit().putString("status", status).putString("license_type", licenseType).putBoolean("is_premium", isPremium).putString("features", features).apply();
        SharedPreferences prefs = this.prefs;
        // Saving a license clears any stored block and then notifies blockedCallback once.
        if (prefs.getBoolean("blocked", false)) {
            prefs.edit().remove("blocked").remove("blocked_msg").apply();
            // Read once into a local because another thread may change the volatile field between
            // the check and the call.
            Function0<Object> callback = this.blockedCallback;
            if (callback != null) {
                callback.invoke();
            }
        }
    }

    public final AppVersionInfo getUpdateInfo() {
        Object result;
        try {
            String json = this.prefs.getString("update_json", null);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            // Accepted only for variant "lite_android_tv" with avail true and a non-blank url;
            // anything else gives null.
            if (Intrinsics.areEqual(object.optString("var"), "lite_android_tv") && object.optBoolean("avail")) {
                String url = object.optString("url");
                Intrinsics.checkNotNullExpressionValue(url, "optString(...)");
                if (!TextUtils2.isBlank(url)) {
                    String version = object.optString("v");
                    Intrinsics.checkNotNullExpressionValue(version, "optString(...)");
                    String notes = object.optString("notes");
                    Intrinsics.checkNotNullExpressionValue(notes, "optString(...)");
                    boolean force = object.optBoolean("force");
                    String message = object.optString("msg");
                    Intrinsics.checkNotNullExpressionValue(message, "optString(...)");
                    String downloadUrl = object.optString("url");
                    long size = object.optLong("size");
                    String checksum = object.optString("sum");
                    // A blank checksum becomes null.
                    if (TextUtils2.isBlank(checksum)) {
                        checksum = null;
                    }
                    // Fields the JSON does not carry are passed as empty strings.
                    result = new AppVersionInfo(version, "", "", notes, force, true, "", message, downloadUrl, size, checksum);
                } else {
                    result = null;
                }
            } else {
                result = null;
            }
        } catch (Throwable throwable) {
            // Any failure, such as malformed JSON, becomes a Failure marker so the method returns null
            // instead of throwing.
            result = new Failure(throwable);
        }
        return (AppVersionInfo) (result instanceof Failure ? null : result);
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
