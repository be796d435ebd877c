package unnamed;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Grab-bag under one obfuscated name: the AI assistant screen's state and, as other callers need
 * them, pieces of the bundled libraries. As the fragment manager's store (FragmentManager.store):
 * the added fragments in order (added) and the active ones by id (active).
 */
public class AssistantState {
    public final ArrayList added = new ArrayList();
    public final HashMap active = new HashMap();
}
