/*
 * Every call reads or rewrites the whole stored array, and no list is kept in memory.
 * loadFavorites parses the array into FavItem objects. isFavorite and getFavoritesByKind both
 * reload it on each call. addFavorite acts as a toggle: it removes a matching entry, or appends
 * the item if there was none, writes the array back and reports whether the item was added.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Favorites kept as one JSON array under "favs" in the "dorrorio_lite_favs" preferences file.
 */
public final class FavoritesStore {
    public final SharedPreferences prefs;

    public FavoritesStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Uses the application context so the store keeps no reference to an activity. Mode 0 is
        // private mode.
        this.prefs = context.getApplicationContext().getSharedPreferences("dorrorio_lite_favs", 0);
    }

    public final List loadFavorites() {
        Object result;
        try {
            // A missing key reads as "[]", which gives an empty list.
            String string = prefs.getString("favs", "[]");
            JSONArray jSONArray = new JSONArray(string);
            // Indexes 0 through length - 1. An empty array gives the range 0..-1, which yields
            // nothing.
            IntProgression until = new IntRange2(0, jSONArray.length() - 1, 1);
            ArrayList arrayList = new ArrayList(CollectionUtils.sizeOrDefault(until));
            IntIter it = until.iterator();
            while (it.hasNext) {
                // An element that isn't a JSON object throws here, and that fails the whole load.
                arrayList.add(jSONArray.getJSONObject(it.nextInt()));
            }
            ArrayList favorites = new ArrayList(CollectionUtils.sizeOrDefault(arrayList));
            result = favorites;
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                JSONObject jSONObject = (JSONObject) it2.next();
                // optString returns an empty string for a missing key, so no FavItem field is ever
                // null.
                String kind = jSONObject.optString("k");
                Intrinsics.checkNotNullExpressionValue(kind, "optString(...)");
                String id = jSONObject.optString("id");
                Intrinsics.checkNotNullExpressionValue(id, "optString(...)");
                String name = jSONObject.optString("name");
                Intrinsics.checkNotNullExpressionValue(name, "optString(...)");
                String icon = jSONObject.optString("icon");
                Intrinsics.checkNotNullExpressionValue(icon, "optString(...)");
                String category = jSONObject.optString("c");
                Intrinsics.checkNotNullExpressionValue(category, "optString(...)");
                favorites.add(new FavItem(kind, id, name, icon, category));
            }
        } catch (Throwable th) {
            // Any failure, even midway, discards the partial list and returns EmptyList.INSTANCE instead.
            result = new Failure(th);
        }
        return (List) (result instanceof Failure ? EmptyList.INSTANCE : result);
    }

    public final boolean isFavorite(String kind, String id) {
        List<FavItem> list;
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(id, "id");
        // Linear scan over a fresh load. An item matches only when both kind and id are equal.
        list = loadFavorites();
        if (!list.isEmpty()) {
            for (FavItem favItem : list) {
                if (Intrinsics.areEqual(favItem.kind, kind) && Intrinsics.areEqual(favItem.id, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps stored order and returns a new list each call.
     */
    public final ArrayList<FavItem> getFavoritesByKind(String kind) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        ArrayList<FavItem> matches = new ArrayList<>();
        for (Object item : loadFavorites()) {
            if (Intrinsics.areEqual(((FavItem) item).kind, kind)) {
                matches.add((FavItem) item);
            }
        }
        return matches;
    }

    public final boolean addFavorite(FavItem f) {
        try {
            Intrinsics.checkNotNullParameter(f, "f");
            ArrayList mutableCopy = ListUtils.mutableCopy(loadFavorites());
            // Removes an existing entry with the same kind and id; adding only happens when none was removed.
            boolean removeWhere = ListHelpers.removeAll(mutableCopy, new IndexedLambda(4, f));
            if (!removeWhere) {
                mutableCopy.add(f);
            }
            JSONArray jSONArray = new JSONArray();
            Iterator it = mutableCopy.iterator();
            while (it.hasNext()) {
                FavItem favItem = (FavItem) it.next();
                // Keys match those that loadFavorites reads back: k, id, name, icon, c.
                jSONArray.put(new JSONObject().put("k", favItem.kind).put("id", favItem.id).put("name", favItem.name).put("icon", favItem.icon).put("c", favItem.category));
            }
            // apply updates the in-memory preferences right away and writes to disk in the
            // background, so the next load already sees the change.
            prefs.edit().putString("favs", jSONArray.toString()).apply();
            // True means the item was added, false means an existing entry was removed.
            return !removeWhere;
        } catch (Throwable th) {
            // Rethrows the original throwable, such as a JSONException, without wrapping it and
            // without declaring it.
            throw sneakyThrow(th);
        }
    }

    /**
     * T is taken as RuntimeException at the call site and the cast is erased, so any throwable
     * passes through unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
