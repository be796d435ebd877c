package unnamed;

import android.view.View;

import java.util.LinkedHashSet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;

/**
 * "Not interested" on an assistant reply's card (kind 0): the title's key joins the dismissed titles,
 * which later answers leave out, and the card leaves the chat.
 */
public final class DismissAction implements Function0<Unit> {
    public final AssistantScreen screen;
    public final LibraryItem item;
    public final View card;
    public final int kind;

    public DismissAction(AssistantScreen screen, LibraryItem item, View card, int kind) {
        this.screen = screen;
        this.item = item;
        this.card = card;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        UserLibraryStore store = screen.state.userStore;
        LinkedHashSet dismissed = store.getStringSet("dismissed");
        dismissed.add(item.key());
        store.prefs.put("dismissed", new JSONArray(dismissed).toString());
        screen.chatColumn.removeView(card);
        screen.showToast("Got it - you won't see this again");
        return Unit.INSTANCE;
    }
}
