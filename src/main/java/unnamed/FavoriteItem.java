package unnamed;

/**
 * One "continue watching" entry of "dorrorio_lite_continue" (JSON keys k, id, n, i, c, e, u, l,
 * d, t, b): the content kind, id, name, image, category, container extension, stream url, logo,
 * duration in seconds, the time it was saved and the backdrop.
 */
public final class FavoriteItem {
    public final String key;
    public final String id;
    public final String name;
    public final String image;
    public final String category;
    public final String epg;
    public final String url;
    public final String logo;
    public final long duration;
    public final long time;
    public final String badge;

    public FavoriteItem(String key, String id, String name, String image, String category, String epg, String url, String logo, long duration, long time, String badge) {
        this.key = key;
        this.id = id;
        this.name = name;
        this.image = image;
        this.category = category;
        this.epg = epg;
        this.url = url;
        this.logo = logo;
        this.duration = duration;
        this.time = time;
        this.badge = badge;
    }
}
