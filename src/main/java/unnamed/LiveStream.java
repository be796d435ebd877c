package unnamed;

/**
 * One entry of an M3U playlist: its id (from the URL), title, logo, group, guide id (tvg-id), stream
 * URL, and whether it is a movie or episode file rather than a live channel.
 */
public final class LiveStream {
    public final String id;
    public final String name;
    public final String logo;
    public final String group;
    public final String epgId;
    public final String url;
    public final boolean isVideo;

    public LiveStream(String id, String name, String logo, String group, String epgId, String url, boolean isVideo) {
        this.id = id;
        this.name = name;
        this.logo = logo;
        this.group = group;
        this.epgId = epgId;
        this.url = url;
        this.isVideo = isVideo;
    }
}
