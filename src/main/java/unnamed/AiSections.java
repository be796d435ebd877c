package unnamed;

import java.util.Set;

/** The sections of the main screen that assistant and online-AI actions may open. */
public final class AiSections {
    public static final Set<String> ALLOWED = SetUtils.setOf(new String[]{"home", "search", "live_tv", "guide", "movies", "tv_shows", "favorites", "settings"});
}
