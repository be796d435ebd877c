/*
 * Reads a set of string ids from an app-wide SharedPreferences file under the key "ids", and
 * returns an empty set when nothing is stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public final class HiddenIdStore {
    public final SharedPreferences prefs;

    public HiddenIdStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.prefs = context.getApplicationContext().getSharedPreferences("dorrorio_lite_hidden", 0);
    }

    public final Set getHiddenIds() {
        Set empty = EmptySets.EMPTY;
        Set<String> stringSet = this.prefs.getStringSet("ids", empty);
        // The null check keeps the result non-null for callers.
        return stringSet == null ? empty : stringSet;
    }
}
