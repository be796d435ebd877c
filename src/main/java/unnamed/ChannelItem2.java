package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * One card of a Home row: title, image URL, whether it is a large (wide) card, the watched part in
 * percent (0 for none), whether its title shows under the image, and its click and long-press
 * actions (no long press when null).
 */
public final class ChannelItem2 {
    public final String title;
    public final String logoUrl;
    public final boolean large;
    public final boolean labelVisible;
    public final int progress;
    public final Function0<Object> action;
    public final Function0<Object> longClick;

    public ChannelItem2(String title, String logoUrl, boolean large, int progress, boolean labelVisible, Function0<Object> action, Function0<Object> longClick) {
        this.title = title;
        this.logoUrl = logoUrl;
        this.large = large;
        this.labelVisible = labelVisible;
        this.progress = progress;
        this.action = action;
        this.longClick = longClick;
    }

    /** A card with its title shown, no progress and no long press. */
    public ChannelItem2(String title, String logoUrl, boolean large, Function0<Object> action) {
        this(title, logoUrl, large, 0, true, action, null);
    }
}
