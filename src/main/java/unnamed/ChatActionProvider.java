/*
 * Runs one fixed assistant-screen action, chosen by kind, when get() is called. Each instance
 * binds one AssistantScreen and one kind, so each action needs its own instance. Kinds 0 to 2 read
 * settings from state.userStore. The other kinds start voice input, submit a question, or clear
 * stored chat, dismissed entries or all preferences, and then update the screen.
 */
package unnamed;

import android.content.Intent;
import kotlin.Unit;

/**
 * Kinds 0 to 2 return library values. Kinds 3 to 8 perform an action and return Unit.INSTANCE.
 */
public final class ChatActionProvider extends AbstractFunction2 implements Supplier {
    public final int kind;
    public final AssistantScreen this$0;

    public ChatActionProvider(AssistantScreen assistantScreen, int i) {
        super(0);
        this.kind = i;
        this.this$0 = assistantScreen;
    }

    public final Object get() {
        switch (this.kind) {
            case 0:
                return ((UserLibraryStore) this.this$0.state.userStore).getGenres();
            case 1:
                return ((UserLibraryStore) this.this$0.state.userStore).isOnline();
            case 2:
                return ((UserLibraryStore) this.this$0.state.userStore).isShareTaste();
            case 3:
                AssistantScreen assistantScreen = this.this$0;
                assistantScreen.getClass();
                // Requests free-form speech recognition with a prompt and up to 3 results. The
                // message string is passed to startActivityForResultWithCallback.
                Intent putExtra = new Intent("android.speech.action.RECOGNIZE_SPEECH").putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form").putExtra("android.speech.extra.PROMPT", "Ask about your library").putExtra("android.speech.extra.MAX_RESULTS", 3);
                Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                // FilePickerCallback with kind 0 and this screen is the callback handed in for the
                // recognition result.
                assistantScreen.activity.startActivityForResultWithCallback(putExtra, "Voice input isn't available on this device - type your question instead", new FilePickerCallback(0, assistantScreen));
                return Unit.INSTANCE;
            case 4:
                this.this$0.submitQuestion();
                return Unit.INSTANCE;
            case 5:
                AssistantScreen assistantScreen2 = this.this$0;
                ((UserLibraryStore) assistantScreen2.state.chatStore).prefs.removeEntry("chat");
                assistantScreen2.chatColumn.removeAllViews();
                assistantScreen2.addChatBubble("I work only on your own library, on this device. I can: search by genre, topic or year; recommend (for you, hidden gems, something different, next binge); find titles similar to one you name; plan a movie night; tell you what is on live TV now, next or tonight; build watchlists; show your favorites; open a section; and help with playback problems. I can't look up cast, directors or ratings from the internet, and I never change settings or play anything without your tap.", false);
                assistantScreen2.addChips(LibraryRequestHandler.Companion.getSuggestionPrompts());
                return Unit.INSTANCE;
            case 6:
                AssistantScreen assistantScreen3 = this.this$0;
                ((UserLibraryStore) assistantScreen3.state.chatStore).prefs.removeEntry("chat");
                assistantScreen3.chatColumn.removeAllViews();
                assistantScreen3.showToast("Chat cleared");
                return Unit.INSTANCE;
            case 7:
                AssistantScreen assistantScreen4 = this.this$0;
                ((UserLibraryStore) assistantScreen4.state.userStore).prefs.removeEntry("dismissed");
                assistantScreen4.showToast("Done");
                return Unit.INSTANCE;
            // Any kind other than 0 to 7, including a negative one, lands here.
            default:
                AssistantScreen assistantScreen5 = this.this$0;
                ((PrefStore) assistantScreen5.state.prefs).prefs.edit().clear().apply();
                assistantScreen5.chatColumn.removeAllViews();
                assistantScreen5.showToast("All AI data deleted");
                assistantScreen5.rebuildContent();
                return Unit.INSTANCE;
        }
    }
}
