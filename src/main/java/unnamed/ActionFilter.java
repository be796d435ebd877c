package unnamed;

import java.util.Set;

/**
 * Decides which assistant actions may be offered: an item action only for items whose keys are
 * given (live channels are never saved to lists), a section only among AiSections.ALLOWED.
 */
public final class ActionFilter {
    public static boolean accepts(AssistantAction action, Set<String> keys) {
        if (action instanceof OpenDetail) {
            return keys.contains(((OpenDetail) action).item.key());
        }
        if (action instanceof OpenSettingAction) {
            return AiSections.ALLOWED.contains(((OpenSettingAction) action).key);
        }
        if (action instanceof SaveWatchlist) {
            for (LibraryItem item : ((SaveWatchlist) action).items) {
                if ("live".equals(item.kind) || !keys.contains(item.key())) {
                    return false;
                }
            }
            return true;
        }
        return action instanceof RequestAction;
    }
}
