package unnamed;

/**
 * One entry of the search index: its kind ("live", "movie" or "series"), id, name, category id,
 * file extension (movies) and image URL.
 */
public final class Genre {
    public final String kind;
    public final String id;
    public final String label;
    public final String categoryId;
    public final String extension;
    public final String icon;

    public Genre(String kind, String id, String label, String categoryId, String extension, String icon) {
        this.kind = kind;
        this.id = id;
        this.label = label;
        this.categoryId = categoryId;
        this.extension = extension;
        this.icon = icon;
    }
}
