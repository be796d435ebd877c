package unnamed;

/** One movie of the provider's catalogue (get_vod_streams): stream id, name, poster, rating, container extension and category id. */
public final class MovieRecord {
    public final String id;
    public final String name;
    public final String icon;
    public final String rating;
    public final String extension;
    public final String categoryId;

    public MovieRecord(String id, String name, String icon, String rating, String extension, String categoryId) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.rating = rating;
        this.extension = extension;
        this.categoryId = categoryId;
    }
}
