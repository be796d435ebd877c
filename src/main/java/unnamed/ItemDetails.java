package unnamed;

/** What the Home hero shows of its title: plot, year, rating, genre, duration, backdrop URL and the trailer (a YouTube id or URL). */
public final class ItemDetails {
    public final String plot;
    public final String year;
    public final String rating;
    public final String genre;
    public final String duration;
    public final String backdropUrl;
    public final String trailer;

    public ItemDetails(String plot, String year, String rating, String genre, String duration, String backdropUrl, String trailer) {
        this.plot = plot;
        this.year = year;
        this.rating = rating;
        this.genre = genre;
        this.duration = duration;
        this.backdropUrl = backdropUrl;
        this.trailer = trailer;
    }
}
