/*
 * Handles taps on a setting toggle of an AssistantScreen. Mode 0 flips the library's online flag,
 * and any other mode flips the share-taste preference. Each branch then marks the TextView
 * selected from a fresh read of the store, so the view shows what the store holds.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public final class SettingClickListener
implements View.OnClickListener {

    public final AssistantScreen owner;

    public final TextView view;

    public final int mode;

    public SettingClickListener(AssistantScreen assistantScreen, TextView textView, int n) {
        this.mode = n;
        this.owner = assistantScreen;
        this.view = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                AssistantScreen assistantScreen = this.owner;
                Intrinsics.checkNotNullParameter(assistantScreen, "this$0");
                TextView textView = this.view;
                Intrinsics.checkNotNullParameter(textView, "$this_apply");
                AssistantState state = assistantScreen.state;
                UserLibraryStore library = (UserLibraryStore) state.userStore;
                library.setOnline(!library.isOnline());
                // Re-reads isOnline instead of reusing the value just computed, so the selection
                // reflects whatever the store reports after the write.
                textView.setSelected(((UserLibraryStore) state.userStore).isOnline());
                return;
            }
            default: {
                AssistantScreen assistantScreen = this.owner;
                Intrinsics.checkNotNullParameter(assistantScreen, "this$0");
                TextView textView = this.view;
                Intrinsics.checkNotNullParameter(textView, "$this_apply");
                AssistantState state = assistantScreen.state;
                UserLibraryStore library = (UserLibraryStore) state.userStore;
                // The preference is stored as the text "1" or "0", the inverse of its current
                // value; e.g. when isShareTaste is true, "0" is written.
                String value = !library.isShareTaste() ? "1" : "0";
                library.prefs.put("share_taste", value);
                textView.setSelected(((UserLibraryStore) state.userStore).isShareTaste());
                return;
            }
        }
    }
}
