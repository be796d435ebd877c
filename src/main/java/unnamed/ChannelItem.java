package unnamed;

/**
 * One live channel of the provider's catalogue: stream id, name, logo URL (or a bundled
 * "asset:logos/..." path), guide channel id, catch-up flag and archive days, and category id.
 */
public final class ChannelItem {
    public final String id;
    public final String name;
    public final String icon;
    public final String epgChannelId;
    public final int archive;
    public final int archiveDays;
    public final String categoryId;

    public ChannelItem(String id, String name, String icon, String epgChannelId, int archive, int archiveDays, String categoryId) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.epgChannelId = epgChannelId;
        this.archive = archive;
        this.archiveDays = archiveDays;
        this.categoryId = categoryId;
    }

    /** The callers' form with defaults: bit 16 and bit 32 give no catch-up (archive and archiveDays 0). */
    public ChannelItem(String id, String name, String icon, String epgChannelId, String categoryId, int defaults) {
        this(id, name, icon, epgChannelId, 0, 0, categoryId);
    }

    /** A channel known only by id, name, logo and guide id: no catch-up, no category. */
    public ChannelItem(String id, String name, String icon, String epgChannelId) {
        this(id, name, icon, epgChannelId, 0, 0, "");
    }

    /** A channel without catch-up. */
    public ChannelItem(String id, String name, String icon, String epgChannelId, String categoryId) {
        this(id, name, icon, epgChannelId, 0, 0, categoryId);
    }

    /** A copy of the channel with another logo. */
    public static ChannelItem withIcon(ChannelItem channel, String icon) {
        return new ChannelItem(channel.id, channel.name, icon, channel.epgChannelId, channel.archive, channel.archiveDays, channel.categoryId);
    }
}
