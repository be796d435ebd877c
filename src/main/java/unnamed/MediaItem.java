package unnamed;

/** A movie or series as Home and the assistant show it: kind ("movie" or "series"), id, title, poster and details. */
public final class MediaItem {
    public final String kind;
    public final String id;
    public final String title;
    public final String image;
    public final String extension;
    public final String categoryId;
    public final String plot;
    public final String year;
    public final String rating;

    public MediaItem(String kind, String id, String title, String image, String extension, String categoryId, String plot, String year, String rating) {
        this.kind = kind;
        this.id = id;
        this.title = title;
        this.image = image;
        this.extension = extension;
        this.categoryId = categoryId;
        this.plot = plot;
        this.year = year;
        this.rating = rating;
    }

    /** A movie, with no plot or year yet. */
    public MediaItem(String id, String title, String image, String extension, String categoryId, String rating) {
        this("movie", id, title, image, extension, categoryId, "", "", rating);
    }
}
