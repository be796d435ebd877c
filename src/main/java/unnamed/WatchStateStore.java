package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Per-title flags ("w" watched, "l" liked) in "dorrorio_lite_flags": for each flag the set of
 * "kind:id" keys that have it.
 */
public final class WatchStateStore {
    public final SharedPreferences prefs;

    public WatchStateStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("dorrorio_lite_flags", 0);
    }

    public boolean hasState(String kind, String id, String flag) {
        Set<String> keys = prefs.getStringSet(flag, EmptySets.EMPTY);
        return keys != null && keys.contains(kind + ":" + id);
    }

    /** Flips the flag for the title and returns whether it is now set. */
    public boolean setWatchState(String kind, String id, String flag) {
        // A copy: the set getStringSet returns must not be changed.
        java.util.HashSet<String> keys = new java.util.HashSet<>(prefs.getStringSet(flag, EmptySets.EMPTY));
        String key = kind + ":" + id;
        boolean set = keys.add(key);
        if (!set) {
            keys.remove(key);
        }
        prefs.edit().putStringSet(flag, keys).apply();
        return set;
    }
}
