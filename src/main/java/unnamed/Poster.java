package unnamed;

/** One title of the Movies / TV Shows grid: its id, name, poster image, list rating, container extension (movies) and category id. */
public final class Poster {
    public final String id;
    public final String name;
    public final String image;
    public final String rating;
    public final String extension;
    public final String categoryId;

    public Poster(String id, String name, String image, String rating, String extension, String categoryId) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.rating = rating;
        this.extension = extension;
        this.categoryId = categoryId;
    }
}
