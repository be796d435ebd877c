package unnamed;

/** What the Movies / TV Shows hero shows of the focused title: its description, year, rating, duration, genre and backdrop URL. */
public final class Details {
    public final String description;
    public final String year;
    public final String rating;
    public final String duration;
    public final String genre;
    public final String backdropUrl;

    public Details(String description, String year, String rating, String duration, String genre, String backdropUrl) {
        this.description = description;
        this.year = year;
        this.rating = rating;
        this.duration = duration;
        this.genre = genre;
        this.backdropUrl = backdropUrl;
    }
}
