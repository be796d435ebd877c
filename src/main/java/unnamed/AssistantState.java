package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grab-bag under one obfuscated name: the AI assistant screen's state and, as other callers need
 * them, pieces of the bundled libraries. As the fragment manager's store (FragmentManager.store):
 * the added fragments in order (added) and the active ones by id (active).
 */
public class AssistantState<S, P> {
    public final ArrayList added = new ArrayList();
    public final HashMap active = new HashMap();
    // As the assistant's state: the one "dorrorio_lite_ai" store (P) and the stores over it (S)
    // that keep the taste and consent, the watchlists and the chat.
    public P prefs;
    public S userStore;
    public S listStore;
    public S chatStore;
    // As the emoji support's loaded data: the emoji font and the metadata read from it.
    public android.graphics.Typeface typeface;
    public Object metadata;

    public AssistantState() {
    }

    public AssistantState(android.graphics.Typeface typeface, Object metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
