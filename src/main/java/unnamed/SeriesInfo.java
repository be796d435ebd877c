package unnamed;

/**
 * A series' details from the provider (get_series_info): name, cover, plot, cast, director, genre,
 * release date, rating, backdrop URL, trailer (a YouTube id or URL) and TMDB id.
 */
public final class SeriesInfo {
    public final String name;
    public final String cover;
    public final String plot;
    public final String cast;
    public final String director;
    public final String genre;
    public final String releaseDate;
    public final String rating;
    public final String backdrop;
    public final String trailer;
    public final String tmdb;

    public SeriesInfo(String name, String cover, String plot, String cast, String director, String genre, String releaseDate,
                      String rating, String backdrop, String trailer, String tmdb) {
        this.name = name;
        this.cover = cover;
        this.plot = plot;
        this.cast = cast;
        this.director = director;
        this.genre = genre;
        this.releaseDate = releaseDate;
        this.rating = rating;
        this.backdrop = backdrop;
        this.trailer = trailer;
        this.tmdb = tmdb;
    }
}
