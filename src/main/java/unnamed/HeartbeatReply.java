/*
 * Turns one heartbeat JSON object into final fields in a single constructor pass. Absent strings
 * take a default, absent objects become null, the items list is always created, and nav and update
 * are filled only when their objects are present.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One heartbeat answer of the backend: the licence (status, license_type, is_premium, features),
 * a command, a message, a push, the provider-assigned playlists (items), playlist_settings, the
 * nav flags and an update offer. Absent parts are null (items: empty).
 */
public final class HeartbeatReply {
    public final String status;
    public final String licenseType;
    public final boolean premium;
    public final JSONObject features;
    public final JSONObject command;
    public final String message;
    public final PushNotification push;
    public final List<JSONObject> items;
    public final JSONObject playlistSettings;
    public final Map<String, Object> nav;
    public final AppVersionInfo update;

    public HeartbeatReply(JSONObject json) {
        // Without the key, status and licenseType read "free" and premium reads false.
        status = json.optString("status", "free");
        licenseType = json.optString("license_type", "free");
        premium = json.optBoolean("is_premium", false);
        features = json.optJSONObject("features");
        command = json.optJSONObject("command");
        String text = json.optString("message", "");
        // An absent or empty message is stored as null, so callers need only a null test.
        message = text.isEmpty() ? null : text;
        JSONObject p = json.optJSONObject("push");
        // Only url and version default to null; absent title, body and action read as empty
        // strings and force as false.
        push = p == null ? null : new PushNotification(p.optString("title"), p.optString("body"), p.optString("action"),
                p.optString("url", null), p.optString("version", null), p.optBoolean("force"));
        items = new ArrayList<>();
        JSONArray list = json.optJSONArray("items");
        // The null test in the loop condition leaves items empty when the array is absent; entries
        // that are not objects are skipped.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                items.add(item);
            }
        }
        playlistSettings = json.optJSONObject("playlist_settings");
        JSONObject flags = json.optJSONObject("nav");
        if (flags == null) {
            nav = null;
        } else {
            nav = new LinkedHashMap<>();
            for (Iterator<String> keys = flags.keys(); keys.hasNext(); ) {
                String key = keys.next();
                // A value optBoolean cannot read as a boolean is stored as false.
                nav.put(key, flags.optBoolean(key));
            }
        }
        JSONObject u = json.optJSONObject("update");
        // Absent size reads 0, and an absent url or sum reads null.
        update = u == null ? null : new AppVersionInfo(u.optString("v"), u.optString("var"), "", u.optString("notes"),
                u.optBoolean("force"), u.optBoolean("avail"), "", u.optString("msg"), u.optString("url", null),
                u.optLong("size"), u.optString("sum", null));
    }
}
