/*
 * Persists app data in one of four SharedPreferences files chosen by kind: plain string keys, a
 * saved-items list capped at 20, or JSON playlists with an active id. Playlist reads pass through
 * migrateLegacy, which turns a pre-list single entry into the list once, and playlist saves and
 * removals go through saveList so the list and active id change together. all() is the shared
 * reader; the update methods copy its result, edit the copy and write the whole list back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Small SharedPreferences-backed store; the kind picks the file:
 *  kind 0 (default) = "dorrorio_lite_ai" (plain key/value)
 *  kind 1 = "dorrorio_lite_continue" (saved items)
 *  kind 2 = "dorrorio_lite_playlist" (playlists)
 *  kind 3 = "dorrorio_lite_settings"
 */
public final class PrefStore {
    public final int kind;
    public final SharedPreferences prefs;

    public PrefStore(Context ctx, int kind) {
        this.kind = kind;
        // Any kind outside 1 to 3 gets the default file.
        switch (kind) {
            case 1: prefs = ctx.getApplicationContext()
                        .getSharedPreferences("dorrorio_lite_continue", Context.MODE_PRIVATE); break;
            case 2: prefs = ctx.getApplicationContext()
                        .getSharedPreferences("dorrorio_lite_playlist", Context.MODE_PRIVATE); break;
            case 3: prefs = ctx.getApplicationContext()
                        .getSharedPreferences("dorrorio_lite_settings", Context.MODE_PRIVATE); break;
            default: prefs = ctx.getApplicationContext()
                        .getSharedPreferences("dorrorio_lite_ai", Context.MODE_PRIVATE);
        }
    }

    /** Reads one playlist entry from its JSON form. */
    public static Playlist parsePlaylist(JSONObject o) {
        // Missing string fields become empty strings; a missing type becomes xtream and a missing
        // managed flag becomes false.
        return new Playlist(o.optString("id"), o.optString("name"),
                o.optString("type", "xtream"),
                o.optString("host"), o.optString("user"), o.optString("pass"),
                o.optString("url"), o.optString("epg"),
                o.optBoolean("managed", false));
    }

    /** Returns the active playlist (or null if none has been added). */
    public Playlist active() {
        List<Playlist> all = all();
        // A stale active id that matches no playlist falls back to the first one, so null comes
        // back only when the list is empty.
        for (Playlist p : all) if (p.id.equals(activeId())) return p;
        return all.isEmpty() ? null : all.get(0);
    }

    /** Saved items for kind 1, otherwise all saved playlists (migrating the old entry first). */
    public List all() {
        switch (kind) {
            case 1:
                try {
                    // A missing items key parses as an empty array.
                    JSONArray arr = new JSONArray(prefs.getString("items", "[]"));
                    List<FavoriteItem> out = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject o = arr.optJSONObject(i);
                        if (o == null) continue;
                        out.add(new FavoriteItem(
                                o.optString("k"), o.optString("id"), o.optString("n"), o.optString("i"),
                                o.optString("c"), o.optString("e"), o.optString("u"), o.optString("l"),
                                o.optLong("d", 0), o.optLong("t", 0), o.optString("b")));
                    }
                    List<FavoriteItem> clean = new ArrayList<>();
                    for (FavoriteItem item : out) {
                        // Entries missing key, id or url read as empty strings and are dropped
                        // here.
                        if (!item.key.isEmpty() && !item.id.isEmpty() && !item.url.isEmpty()) clean.add(item);
                    }
                    return clean;
                } catch (Throwable t) {
                    // Any parse failure yields an immutable empty list, which is why writers copy
                    // into an ArrayList first.
                    return Collections.emptyList();
                }
            default:
                migrateLegacy();
                try {
                    JSONArray arr = new JSONArray(prefs.getString("list", "[]"));
                    List<Playlist> out = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        // getJSONObject throws on a non-object element, so one bad element empties
                        // the whole result, unlike the skip in the items branch.
                        JSONObject o = arr.getJSONObject(i);
                        out.add(parsePlaylist(o));
                    }
                    return out;
                } catch (Throwable t) { return Collections.emptyList(); }
        }
    }

    /** Credentials of the playlist with this id, or null. */
    public Credentials credentialsFor(String id) {
        List<Playlist> all = all();
        for (Playlist p : all) if (p.id.equals(id)) return p.toCredentials();
        return null;
    }

    /** Credentials of the active playlist, or null when they are not usable. */
    public Credentials activeCredentials() {
        Playlist p = active();
        Credentials result = null;
        if (p != null) {
            Credentials c = p.toCredentials();
            String host = c.server;
            if (!TextUtils2.isBlank(host) && (host.startsWith("m3u://") || !TextUtils2.isBlank(c.username))) {
                result = c;
            }
        }
        return result;
    }

    /** id of the active playlist, or "" */
    public String activeId() {
        migrateLegacy();
        String active = prefs.getString("active", "");
        return active != null ? active : "";
    }

    public String get(String key) {
        // Returns null when the key was never stored.
        return prefs.getString(key, null);
    }

    public void put(String key, String value) {
        // apply commits the edit in memory at once and writes to disk in the background.
        prefs.edit().putString(key, value).apply();
    }

    public void removeEntry(String key) {
        prefs.edit().remove(key).apply();
    }

    /** Saves/updates an Xtream entry and makes it active.
     *  With replace=true the entry is marked managed, and the current active
     *  playlist stays active if it already existed and is still in the list. */
    public void saveXtream(Credentials c, String name, boolean replace) {
        List<Playlist> list = new ArrayList<>(all());
        // The id comes from server and username, so saving the same pair again updates that entry
        // instead of adding another.
        String id = FileUtils.buildId(c.server, c.username);
        if (replace) {
            ListHelpers.removeAll(list, new PlaylistMatcher(id, 0));
        }
        Playlist found = null;
        // found is taken before the next removal so its name and managed flag can carry over to
        // the rewritten entry.
        for (Playlist p : list) if (p.id.equals(id)) { found = p; break; }
        ListHelpers.removeAll(list, new PlaylistMatcher(id, 1));
        String keepName = name;
        if (TextUtils2.isBlank(name)) {
            // Name order: the given name if not blank, else the existing entry's name, else a
            // default built from the server.
            keepName = found != null && found.name != null ? found.name : FileUtils.defaultName(c.server);
        }
        boolean keepManaged = replace || (found != null && found.managed);
        // 192: url and epg take their defaults
        list.add(new Playlist(id, keepName, "xtream", c.server, c.username, c.password, null, null, keepManaged, 192));
        String active = activeId();
        // The new entry becomes active unless replacing an existing entry while the stored active
        // id is still listed: with active a, saving b with replace when b existed keeps a active.
        if (replace && found != null && active.length() > 0 && !list.isEmpty()) {
            for (Playlist p : list) {
                if (p.id.equals(active)) { id = active; break; }
            }
        }
        saveList(id, list);
    }

    /** Saves or updates an M3U playlist and makes it active. */
    public void saveM3u(String id, String name, String url, String epg) {
        List<Playlist> list = new ArrayList<>(all());
        ListHelpers.removeAll(list, new PlaylistMatcher(id, 2));
        String keepName = TextUtils2.isBlank(name) ? "M3U playlist" : name;
        // 312: host, user, pass and managed take their defaults
        list.add(new Playlist(id, keepName, "m3u", null, null, null, url, epg, false, 312));
        saveList(id, list);
    }

    /** Kind 0: removes the key; otherwise removes a playlist (run a resync afterwards). */
    public void remove(String id) {
        // Kind 0 treats id as a raw preference key; every other kind treats it as a playlist id.
        switch (kind) {
            case 0:
                prefs.edit().remove(id).apply();
                return;
            default:
                List<Playlist> list = new ArrayList<>(all());
                list.removeIf(p -> p.id.equals(id));
                // If the removed playlist was active, the first remaining one takes over: with
                // list a, b and a active, removing a makes b active, and an emptied list stores an
                // empty id.
                String active = activeId().equals(id) ? (list.isEmpty() ? "" : list.get(0).id) : activeId();
                saveList(active, list);
        }
    }

    public void saveList(String active, List<Playlist> list) {
        try {
            JSONArray arr = new JSONArray();
            for (Playlist p : list) {
                arr.put(new JSONObject()
                        .put("id", p.id).put("name", p.name).put("type", p.type)
                        .put("host", p.host).put("user", p.user).put("pass", p.pass)
                        .put("url", p.url).put("epg", p.epg).put("managed", p.managed));
            }
            // The list and active id go in one editor so they are stored together.
            prefs.edit().putString("list", arr.toString()).putString("active", active).apply();
        } catch (Throwable t) {
            // JSON errors are rethrown unchecked.
            throw rethrow(t);
        }
    }

    /** Puts the item first and keeps at most 20 entries. */
    public void saveFavorite(FavoriteItem item) {
        List<FavoriteItem> list = new ArrayList<>(all());
        // An existing entry with the same key and id is removed so the item appears once, at the
        // front.
        list.removeIf(x -> x.key.equals(item.key) && x.id.equals(item.id));
        list.add(0, item);
        // Inserting into a full list gives 21 entries; subList keeps the first 20, dropping the
        // oldest one at the end.
        saveFavorites(list.size() > 20 ? list.subList(0, 20) : list);
    }

    public void removeFavorite(String key, String id) {
        List<FavoriteItem> list = new ArrayList<>(all());
        list.removeIf(x -> x.key.equals(key) && x.id.equals(id));
        saveFavorites(list);
    }

    public void saveFavorites(List<FavoriteItem> list) {
        try {
            JSONArray arr = new JSONArray();
            for (FavoriteItem item : list) {
                arr.put(new JSONObject()
                        .put("k", item.key).put("id", item.id).put("n", item.name).put("i", item.image)
                        .put("c", item.category).put("e", item.epg).put("u", item.url).put("l", item.logo)
                        .put("d", item.duration).put("t", item.time).put("b", item.badge));
            }
            prefs.edit().putString("items", arr.toString()).apply();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Old entry (before multi-playlist): put it into the list on the first read. */
    public void migrateLegacy() {
        try {
            // Runs once: the list key is written even when no legacy entry exists, so later calls
            // return here at once.
            if (prefs.contains("list")) return;
            String host = prefs.getString("host", null);
            String user = prefs.getString("user", null);
            String pass = prefs.getString("pass", null);
            JSONArray arr = new JSONArray();
            String id = "";
            // A legacy entry needs a non-blank host and user and a non-null pass; otherwise an
            // empty list and an empty active id are stored.
            if (host != null && !TextUtils2.isBlank(host) && user != null && !TextUtils2.isBlank(user)
                    && pass != null) {
                id = FileUtils.buildId(host, user);
                String name = prefs.getString("name", "");
                if (name == null || TextUtils2.isBlank(name)) name = FileUtils.defaultName(host);
                boolean managed = prefs.getBoolean("managed", false);
                arr.put(new JSONObject()
                        .put("id", id).put("name", name).put("type", "xtream")
                        .put("host", host).put("user", user).put("pass", pass)
                        .put("url", "").put("epg", "").put("managed", managed));
            }
            // The legacy host, user and pass keys are left in place; only list and active are
            // added.
            prefs.edit().putString("list", arr.toString())
                    .putString("active", id).apply();
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /** Rethrows any throwable unchanged, checked ones included. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T lets checked throwables escape undeclared; the RuntimeException
        // return type lets callers write throw rethrow(t), though nothing is ever returned.
        throw (T) thrown;
    }
}
