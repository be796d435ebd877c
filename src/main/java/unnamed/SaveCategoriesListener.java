/*
 * Dialog button handler that saves a multi-choice category selection as locked entries. For each
 * category, the matching checked flag adds or removes a key of the form kind:id in the locked set.
 * The whole set is then written to ParentalControl's preferences under "cats", a "Saved" toast is
 * shown and the callback runs.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;
import java.util.Set;
import kotlin.jvm.functions.Function0;

public final class SaveCategoriesListener implements DialogInterface.OnClickListener {
    public final List items;
    public final ParentalControl store;
    public final Set locked;
    public final Activity activity;
    public final Function0<Object> callback;
    public final boolean[] checked;
    public final String kind;

    public SaveCategoriesListener(List items, ParentalControl store, Set locked, Activity activity, DialogCallback callback, boolean[] checked, String kind) {
        this.items = items;
        this.store = store;
        this.locked = locked;
        this.activity = activity;
        this.callback = callback;
        this.checked = checked;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ParentalControl parentalControl = this.store;
        Intrinsics.checkNotNullParameter(parentalControl, "$st");
        Set locked = this.locked;
        Intrinsics.checkNotNullParameter(locked, "$locked");
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$a");
        Function0<Object> back = this.callback;
        Intrinsics.checkNotNullParameter(back, "$back");
        boolean[] checked = this.checked;
        Intrinsics.checkNotNullParameter(checked, "$checked");
        String kind = this.kind;
        Intrinsics.checkNotNullParameter(kind, "$kind");
        Iterator iterator = this.items.iterator();
        int index = 0;
        // items and checked are walked in step, so checked needs at least as many entries as
        // items, or indexing fails. For kind "x" and a category id 7, the key is x:7.
        while (iterator.hasNext()) {
            Object next = iterator.next();
            int nextIndex = index + 1;
            // The index can go negative only after int overflow, which the helper reports as an
            // error.
            if (index < 0) {
                ArrayHelpers.throwIndexOverflow();
                throw null;
            }
            Category item = (Category) next;
            if (checked[index]) {
                locked.add(kind + ":" + item.id);
            } else {
                locked.remove(kind + ":" + item.id);
            }
            index = nextIndex;
        }
        // Entries for other kinds in the set are left as they were.
        parentalControl.prefs.edit().putStringSet("cats", locked).apply();
        Toast.makeText(activity, "Saved", 0).show();
        back.invoke();
    }
}
