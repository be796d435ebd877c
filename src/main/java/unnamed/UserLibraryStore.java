/*
 * Each collection lives under its own preference key as one JSON string. Readers parse that string
 * and fall back to an empty result when the key is missing or the JSON fails to parse. Writers
 * load the current collection through the matching reader, change it in memory, apply the size
 * limits and rewrite the whole string. buildTasteProfile is static: it combines getHabits with a
 * catalog-based base profile. Consent is held in two flags, and the online flag only counts when a
 * version marker is stored beside it.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// AI lists, viewing habits, chat history, genres and the online flag, kept as small JSON
// arrays in preferences, with light validation and dedup. Invalid entries are dropped
// silently when parsing.
public final class UserLibraryStore {

    private static final String KEY_LISTS = "lists";               // JSON: [{name, items:[LibraryItem,...]}]
    private static final String KEY_HABITS = "habits";             // JSON: [{k,i,n,c,t,p}]
    private static final String KEY_ONLINE = "online";             // "1"/"0"
    /**
     * isOnline also requires this key to hold ONLINE_VER_VALUE, so a stored "1" without the
     * matching version reads as offline.
     */
    private static final String KEY_ONLINE_VER = "online_ver";
    private static final String KEY_CHAT = "chat";                 // JSON: [{u,t,ts}]
    private static final String KEY_GENRES = "genres";             // JSON array of genre ids
    private static final String KEY_SHARE_TASTE = "share_taste";   // "1" = taste sharing on

    private static final String ONLINE_VALUE = "1";
    private static final String ONLINE_VER_VALUE = "2";

    /**
     * One day is 86,400,000 ms, so 30 days is 2,592,000,000 ms. That exceeds the int range, which
     * is why these are long.
     */
    private static final long DAY_MS = 24L * 60L * 60L * 1000L;
    private static final long RECENT_HABIT_MS = 30L * DAY_MS;

    /**
     * These limits are enforced only by the writers: lists and items in saveList, habits in
     * recordHabit, and chat count and text length in addChatMessage. storeLists itself caps
     * nothing.
     */
    private static final int MAX_LISTS = 20;
    private static final int MAX_ITEMS_PER_LIST = 500;
    private static final int MAX_HABITS = 300;
    private static final int MAX_CHAT_MESSAGES = 40;
    private static final int MAX_CHAT_TEXT = 600;

    /**
     * Readers call getString on its prefs field directly, while writes go through put and
     * removeEntry.
     */
    public final PrefStore prefs;

    public UserLibraryStore(PrefStore prefs) {
        this.prefs = prefs;
    }

    // Combines the base profile with the habit log: each title's habit weight (3 when
    // played, else 1, doubled within the last 30 days) is capped at 12 and added to its
    // genres; the title's category is recorded as "kind:category".
    public static TasteProfile buildTasteProfile(UserLibraryStore store, Library catalog, ItemStatusTracker gate,
            long now, Set genres) {
        RecommendationWeights weighting = RecommendationWeights.DEFAULT;
        TasteProfile base = DorrorioTools.buildTasteProfile(catalog, gate, genres, weighting);
        // The base profile's map and set are copied, so the additions below leave the base profile
        // itself unchanged.
        HashMap scores = new HashMap(base.genreScores);
        HashSet categoryKeys = new HashSet(base.categoryKeys);
        // Events are keyed "kind:id", so a movie and a series with the same id are weighted
        // separately.
        LinkedHashMap weights = new LinkedHashMap();
        for (Object oh : store.getHabits()) {
            AiHabitEvent h = (AiHabitEvent) oh;
            String key = h.kind + ":" + h.id;
            Integer prev = (Integer) weights.get(key);
            if (prev == null) {
                prev = 0;
            }
            // Weights are summed over all events for a key before the cap is applied. For example,
            // a title played twice within 30 days and browsed once 40 days ago scores 6+6+1 = 13,
            // which is capped to 12 for each of its genres.
            int weight = h.played ? 3 : 1;
            // An event exactly 30 days old still counts as recent because the comparison is <=.
            if (now - h.ts <= RECENT_HABIT_MS) {
                weight *= 2;
            }
            weights.put(key, prev + weight);
        }
        int unrestricted = base.unrestrictedCount;
        for (Object oe : weights.entrySet()) {
            Map.Entry entry = (Map.Entry) oe;
            String key = (String) entry.getKey();
            int weight = ((Number) entry.getValue()).intValue();
            LibraryItem item = (LibraryItem) ((Map) catalog.itemsByKey.getValue()).get(key);
            // Habits for titles that are no longer in the catalog add nothing.
            if (item == null) {
                continue;
            }
            String kind = item.kind;
            // Live items and items the gate disallows add neither genre score, category nor
            // unrestricted count.
            if (!Intrinsics.areEqual(kind, "live") && gate.isAllowed(item)) {
                int capped = Math.min(weight, 12);
                for (Object og : DorrorioTools.genreTokens(item)) {
                    String genre = (String) og;
                    Integer current = (Integer) scores.get(genre);
                    if (current == null) {
                        current = 0;
                    }
                    scores.put(genre, current.intValue() + capped);
                }
                // The category prefers the trimmed id and falls back to the normalized name; when
                // both are empty, no category key is added.
                String category = StringUtils.trim(item.categoryId).toString();
                if (category.length() == 0) {
                    category = SearchTextNormalizer.normalizeText(item.categoryName);
                }
                String categoryKey = category.length() == 0 ? null : kind + ":" + category;
                if (categoryKey != null) {
                    categoryKeys.add(categoryKey);
                }
                // unrestricted starts from the base count and rises by one for each habit title
                // that is not listed, liked or watched. Each title counts at most once because
                // weights holds one entry per key.
                if (!gate.isListed(item) && !gate.isLiked(item) && !gate.isWatched(item)) {
                    unrestricted++;
                }
            }
        }
        return new TasteProfile(scores, categoryKeys, unrestricted);
    }

    /**
     * Skips non-object entries, lists whose sanitized name is empty, and items that are live or
     * lack a kind or id. An unparseable value gives an empty result, and any exception part-way
     * returns the lists gathered so far instead of throwing.
     */
    public ArrayList<WatchlistEntry> getLists() {
        ArrayList out = new ArrayList();
        try {
            String raw = prefs.prefs.getString(KEY_LISTS, null);
            if (raw == null) {
                raw = "[]";
            }
            JSONArray arr = new JSONArray(raw);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                String name = sanitizeName(o.optString("name", ""));
                if (name.length() == 0) {
                    continue;
                }
                // A list with no items array loads as an empty list rather than being dropped.
                JSONArray itemsArr = o.optJSONArray("items");
                if (itemsArr == null) {
                    itemsArr = new JSONArray();
                }
                ArrayList items = new ArrayList();
                for (int j = 0; j < itemsArr.length(); j++) {
                    JSONObject io = itemsArr.optJSONObject(j);
                    if (io == null) {
                        continue;
                    }
                    String kind = io.optString("k", "");
                    String id = io.optString("id", "");
                    if (kind.equals("live") || kind.length() == 0 || id.length() == 0) {
                        continue;
                    }
                    // 1920 marks the four trailing fields as defaulted
                    items.add(new LibraryItem(
                            kind,
                            id,
                            io.optString("n", ""),
                            io.optString("i", ""),
                            io.optString("ci", ""),
                            io.optString("cn", ""),
                            io.optString("e", ""),
                            null, null, null, null, 1920));
                }
                out.add(new WatchlistEntry(name, items));
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    // Watchlist names have control chars stripped, are trimmed and truncated to 60; an
    // empty result means the name is invalid.
    public static String sanitizeName(String name) {
        StringBuilder sb = new StringBuilder();
        int n = name.length();
        for (int i = 0; i < n; i++) {
            char c = name.charAt(i);
            if (!Character.isISOControl(c)) {
                sb.append(c);
            }
        }
        // Control characters are removed before trimming, so "\tMy list\n" becomes "My list".
        return StringUtils.truncate(60, StringUtils.trim(sb.toString()).toString());
    }

    // Saves a watchlist with a non-blank name, storing only the items not already on
    // it (dedup by LibraryItem.key). Live channels are left out.
    public SaveResult saveList(String nameIn, List itemsIn) {
        String name = sanitizeName(nameIn);
        if (name.length() == 0) {
            return new SaveResult("Give the list a name first.", false);
        }
        ArrayList items = new ArrayList();
        for (Object oi : itemsIn) {
            LibraryItem it = (LibraryItem) oi;
            if (!Intrinsics.areEqual(it.kind, "live")) {
                items.add(it);
            }
        }
        if (items.isEmpty()) {
            return new SaveResult("There is nothing to save (live channels cannot be saved to AI lists).", false);
        }
        ArrayList all = getLists();
        int existing = -1;
        // Names match case-insensitively, so saving to "Horror" adds to an existing "horror" list.
        for (int i = 0; i < all.size(); i++) {
            if (TextUtils2.equalsIgnoreCaseNullSafe(((WatchlistEntry) all.get(i)).name, name)) {
                existing = i;
                break;
            }
        }
        // The 20-list cap only blocks creating a new list; adding to a list that already exists is
        // still allowed at the limit.
        if (existing < 0 && all.size() >= MAX_LISTS) {
            return new SaveResult("You already have 20 lists. Delete one first.", false);
        }
        ArrayList current = existing >= 0 ? ListUtils.mutableCopy(((WatchlistEntry) all.get(existing)).items)
                : new ArrayList();
        ArrayList keys = new ArrayList(IterableUtils.collectionSizeOrDefault(current));
        for (Object oi : current) {
            keys.add(((LibraryItem) oi).key());
        }
        LinkedHashSet existingKeys = new LinkedHashSet(keys);
        int added = 0;
        int skipped = 0;
        for (Object oi : items) {
            LibraryItem it = (LibraryItem) oi;
            // existingKeys grows as items are added, so duplicates within itemsIn are skipped too.
            // For example, with 498 items stored and 5 new ones, 2 are added and 3 are counted as
            // skipped.
            if (existingKeys.contains(it.key()) || current.size() >= MAX_ITEMS_PER_LIST) {
                skipped++;
            } else {
                current.add(it);
                existingKeys.add(it.key());
                added++;
            }
        }
        // An existing list keeps its stored casing rather than the casing just typed.
        name = existing >= 0 ? ((WatchlistEntry) all.get(existing)).name : name;
        WatchlistEntry updated = new WatchlistEntry(name, current);
        if (existing >= 0) {
            all.set(existing, updated);
        } else {
            all.add(updated);
        }
        // The lists are rewritten and success is reported even when every item was skipped.
        storeLists(all);
        return new SaveResult("Saved " + added + " title(s) to \"" + name + "\""
                + (skipped > 0 ? LayoutFactory.formatCount(skipped, " (", " already there or over the limit).") : "."), true);
    }

    /**
     * Uses the same short keys that getLists reads (k, id, n, i, ci, cn, e); other item fields are
     * not stored and come back as the defaults getLists supplies. A JSONException from put is
     * rethrown unchecked.
     */
    public void storeLists(ArrayList lists) {
        try {
            JSONArray arr = new JSONArray();
            for (WatchlistEntry list : (ArrayList<WatchlistEntry>) lists) {
                JSONArray items = new JSONArray();
                for (LibraryItem it : (List<LibraryItem>) list.items) {
                    items.put(new JSONObject()
                            .put("k", it.kind)
                            .put("id", it.id)
                            .put("n", it.name)
                            .put("i", it.icon)
                            .put("ci", it.categoryId)
                            .put("cn", it.categoryName)
                            .put("e", it.extension));
                }
                arr.put(new JSONObject().put("name", list.name).put("items", items));
            }
            prefs.put(KEY_LISTS, arr.toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Deletes the list of that name (matched case-insensitively, as saveList does). */
    public void deleteList(String name) {
        // Every list with a matching name is removed, and the array is rewritten even when nothing
        // matched.
        ArrayList<WatchlistEntry> all = getLists();
        all.removeIf(list -> TextUtils2.equalsIgnoreCaseNullSafe(list.name, name));
        storeLists(all);
    }

    // Records a viewing signal ({kind, id, name, catId, positive}) for movie/series
    // habits; other kinds are ignored. Consecutive events for the same item with the
    // same positivity are merged (the latest timestamp and name win, the category is
    // kept); the log is capped at the most recent 300 events.
    public void recordHabit(long now, String kind, String id, String name, String catId, boolean positive) throws IOException, JSONException {
        if (!kind.equals("movie") && !kind.equals("series")) {
            return;
        }
        if (TextUtils2.isBlank(id)) {
            return;
        }
        // The whole log is read, only its tail is changed, and all of it is rewritten under the
        // same keys getHabits reads.
        ArrayList habits = ListUtils.mutableCopy(getHabits());
        StringBuilder cleanName = new StringBuilder();
        int nLen = name.length();
        for (int i = 0; i < nLen; i++) {
            char c = name.charAt(i);
            if (!Character.isISOControl(c)) {
                cleanName.append(c);
            }
        }
        // The name is cut to 120 characters after control characters are dropped, but it is not
        // trimmed.
        String safeName = StringUtils.truncate(120, cleanName.toString());
        AiHabitEvent last = habits.isEmpty() ? null : (AiHabitEvent) habits.get(habits.size() - 1);
        // Only the newest event can merge, so two plays in a row make one event, while play,
        // browse, play makes three. A merge keeps the old category, so catId is cut to 40
        // characters only when a new event is added.
        if (last != null && Intrinsics.areEqual(last.kind, kind) && Intrinsics.areEqual(last.id, id)
                && last.played == positive) {
            habits.set(habits.size() - 1, new AiHabitEvent(now, last.kind, last.id, safeName, last.catId, last.played));
        } else {
            habits.add(new AiHabitEvent(now, kind, id, safeName, StringUtils.truncate(40, catId), positive));
        }
        List kept = ListUtils.lastN(MAX_HABITS, habits);
        JSONArray arr = new JSONArray();
        for (Object oe : kept) {
            AiHabitEvent e = (AiHabitEvent) oe;
            arr.put(new JSONObject()
                    .put("k", e.kind)
                    .put("i", e.id)
                    .put("n", e.name)
                    .put("c", e.catId)
                    .put("t", e.ts)
                    .put("p", e.played));
        }
        prefs.put(KEY_HABITS, arr.toString());
    }

    /**
     * Entries of another kind or with an empty id are dropped. A missing timestamp reads as 0,
     * which buildTasteProfile then treats as older than 30 days.
     */
    public ArrayList getHabits() {
        ArrayList out = new ArrayList();
        try {
            String raw = prefs.prefs.getString(KEY_HABITS, null);
            if (raw == null) {
                raw = "[]";
            }
            JSONArray arr = new JSONArray(raw);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                String kind = o.optString("k", "");
                String id = o.optString("i", "");
                if (!kind.equals("movie") && !kind.equals("series")) {
                    continue;
                }
                if (id.length() == 0) {
                    continue;
                }
                out.add(new AiHabitEvent(o.optLong("t", 0L), kind, id,
                        o.optString("n", ""), o.optString("c", ""), o.optBoolean("p", false)));
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    public boolean isOnline() {
        return Intrinsics.areEqual(prefs.get(KEY_ONLINE), ONLINE_VALUE)
                && Intrinsics.areEqual(prefs.get(KEY_ONLINE_VER), ONLINE_VER_VALUE);
    }

    /**
     * Turning online on writes both the flag and the version, which is the only way this class
     * makes isOnline true. Turning it off stores "0" and removes the version.
     */
    public void setOnline(boolean online) {
        prefs.put(KEY_ONLINE, online ? ONLINE_VALUE : "0");
        if (online) {
            prefs.put(KEY_ONLINE_VER, ONLINE_VER_VALUE);
        } else {
            prefs.removeEntry(KEY_ONLINE_VER);
        }
    }

    public boolean isShareTaste() {
        // Any value other than "1", including a missing key, means sharing is off.
        return Intrinsics.areEqual(prefs.get(KEY_SHARE_TASTE), "1");
    }

    public void setShareTaste(boolean share) {
        prefs.put(KEY_SHARE_TASTE, share ? "1" : "0");
    }

    /** Turns online AI and taste sharing off. */
    public void revokeConsent() {
        setOnline(false);
        setShareTaste(false);
    }

    /** Forgets every title marked "not interested". */
    public void resetNotInterested() {
        // Only the key is removed here; "dismissed" is not one of this class's constants.
        prefs.removeEntry("dismissed");
    }

    /**
     * The LinkedHashSet drops duplicates and keeps first-seen order. Empty strings are skipped,
     * and unparseable JSON yields an empty set.
     */
    public LinkedHashSet getStringSet(String key) {
        LinkedHashSet out = new LinkedHashSet();
        try {
            String raw = prefs.prefs.getString(key, null);
            if (raw == null) {
                raw = "[]";
            }
            JSONArray arr = new JSONArray(raw);
            for (int i = 0; i < arr.length(); i++) {
                String v = arr.optString(i, "");
                if (v.length() > 0) {
                    out.add(v);
                }
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    public Set getGenres() {
        LinkedHashSet raw = getStringSet(KEY_GENRES);
        ArrayList out = new ArrayList();
        for (Object oid : raw) {
            // Ids unknown to GenreCatalog are filtered out when reading but stay in storage, since
            // toggleGenre writes the raw set back.
            if (GenreCatalog.findGenreById((String) oid) != null) {
                out.add(oid);
            }
        }
        return ListUtils.toSet(out);
    }

    /** Adds the genre id to the taste genres, or removes it when it is there. */
    public void toggleGenre(String id) {
        LinkedHashSet genres = getStringSet(KEY_GENRES);
        // remove returns false when the id was absent, which selects the add branch. The id is not
        // checked against GenreCatalog here.
        if (!genres.remove(id)) {
            genres.add(id);
        }
        prefs.put(KEY_GENRES, new JSONArray(genres).toString());
    }

    public void addChatMessage(ChatMessage m) {
        try {
            ArrayList arr = ListUtils.mutableCopy(getChat());
            StringBuilder clean = new StringBuilder();
            String t = m.text;
            int n = t.length();
            for (int i = 0; i < n; i++) {
                char c = t.charAt(i);
                // Unlike names, chat text keeps newlines; other control characters are dropped,
                // the text is cut to 600 characters, and then only the newest 40 messages are
                // kept.
                if (!Character.isISOControl(c) || c == '\n') {
                    clean.append(c);
                }
            }
            String kept = StringUtils.truncate(MAX_CHAT_TEXT, clean.toString());
            arr.add(new ChatMessage(m.fromUser, kept, m.timestamp));
            List tail = ListUtils.lastN(MAX_CHAT_MESSAGES, arr);
            JSONArray out = new JSONArray();
            for (Object oe : tail) {
                ChatMessage e = (ChatMessage) oe;
                out.put(new JSONObject()
                        .put("u", e.fromUser)
                        .put("t", e.text)
                        .put("ts", e.timestamp));
            }
            prefs.put(KEY_CHAT, out.toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public ArrayList<ChatMessage> getChat() {
        ArrayList out = new ArrayList();
        try {
            String raw = prefs.prefs.getString(KEY_CHAT, null);
            if (raw == null) {
                raw = "[]";
            }
            JSONArray arr = new JSONArray(raw);
            for (int i = 0; i < arr.length(); i++) {
                JSONObject o = arr.optJSONObject(i);
                if (o == null) {
                    continue;
                }
                // Missing fields default to a non-user message with empty text and timestamp 0;
                // entries are not checked beyond being objects.
                out.add(new ChatMessage(o.optBoolean("u", false), o.optString("t", ""), o.optLong("ts", 0L)));
            }
        } catch (Exception ignored) {
        }
        return out;
    }

    public void clearChat() {
        // Removing the key makes getChat return an empty list on the next read.
        prefs.removeEntry(KEY_CHAT);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
