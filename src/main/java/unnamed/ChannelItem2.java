package unnamed;

/**
 * One card of a Home row: title, image URL, whether it is a large (wide) card, whether its title
 * shows under the image, the watched part in percent (0 for none), and its click and long-press
 * actions (no long press when null).
 */
public final class ChannelItem2 {
    public final String title;
    public final String logoUrl;
    public final boolean large;
    public final boolean labelVisible;
    public final int progress;
    public final Supplier action;
    public final Supplier longClick;

    public ChannelItem2(String title, String logoUrl, boolean large, boolean labelVisible, int progress, Supplier action, Supplier longClick) {
        this.title = title;
        this.logoUrl = logoUrl;
        this.large = large;
        this.labelVisible = labelVisible;
        this.progress = progress;
        this.action = action;
        this.longClick = longClick;
    }

    /** A card with its title shown, no progress and no long press. */
    public ChannelItem2(String title, String logoUrl, boolean large, Supplier action) {
        this(title, logoUrl, large, true, 0, action, null);
    }
}
