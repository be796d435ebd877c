package unnamed;

import android.content.Context;
import android.net.Uri;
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

    /** A movie's stream: for an M3U source its entry's URL, else <server>/movie/<user>/<pass>/<id>.<ext>. */
    public static String buildMovieUrl(Credentials c, String id, String ext) {
        return streamUrl(c, "/movie/", id, ext);
    }

    /** An episode's stream: for an M3U source its entry's URL, else <server>/series/<user>/<pass>/<id>.<ext>. */
    public static String buildSeriesUrl(Credentials c, String id, String ext) {
        return streamUrl(c, "/series/", id, ext);
    }

    /** The stream of a channel, a movie or an episode (kind "/live/", "/movie/" or "/series/"); "" when an M3U entry is not found. */
    static String streamUrl(Credentials c, String kind, String id, String ext) {
        if (M3uPlaylists.isM3u(c)) {
            for (Object item : M3uPlaylists.load(c).items) {
                LiveStream stream = (LiveStream) item;
                if (stream.id.equals(id)) {
                    return stream.url;
                }
            }
            return "";
        }
        String server = serverBase(c);
        return server + kind + Uri.encode(c.username) + "/" + Uri.encode(c.password) + "/" + id + "." + ext;
    }

    /** The provider's base address: trimmed, without trailing slashes, http:// when no scheme is given. */
    static String serverBase(Credentials c) {
        String server = StringUtils.trimEnd(c.server.trim(), '/');
        if (!server.contains("://")) {
            server = "http://" + server;
        }
        return server;
    }
}
