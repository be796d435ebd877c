package unnamed;

/** One series of the provider's catalogue (get_series): id, name, cover, plot, rating, year and category id. */
public final class MovieItem {
    public final String id;
    public final String name;
    public final String cover;
    public final String plot;
    public final String rating;
    public final String year;
    public final String categoryId;

    public MovieItem(String id, String name, String cover, String plot, String rating, String year, String categoryId) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.plot = plot;
        this.rating = rating;
        this.year = year;
        this.categoryId = categoryId;
    }
}
