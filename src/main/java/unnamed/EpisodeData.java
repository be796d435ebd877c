package unnamed;

/** One episode of a series (get_series_info): id, title, season and episode numbers, container extension and duration in seconds. */
public final class EpisodeData {
    public final String id;
    public final String title;
    public final int season;
    public final int episode;
    public final String extension;
    public final long duration;

    public EpisodeData(String id, String title, int season, int episode, String extension, long duration) {
        this.id = id;
        this.title = title;
        this.season = season;
        this.episode = episode;
        this.extension = extension;
        this.duration = duration;
    }
}
