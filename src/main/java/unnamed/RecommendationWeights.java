package unnamed;

/**
 * How much each signal counts: a favourite, liked or watched title adds its weight to each of its
 * genres, a genre picked under AI > Privacy adds chosenGenre; a title from a category the user
 * already watches gets category; each point of provider rating adds rating. Titles rated at least
 * gemRating count as hidden gems.
 */
public final class RecommendationWeights {
    public static final RecommendationWeights DEFAULT = new RecommendationWeights(4, 3, 2, 5, 3, 1, 7.0d);

    public final int favorite;
    public final int liked;
    public final int watched;
    public final int chosenGenre;
    public final int category;
    public final int rating;
    public final double gemRating;

    public RecommendationWeights(int favorite, int liked, int watched, int chosenGenre, int category, int rating, double gemRating) {
        this.favorite = favorite;
        this.liked = liked;
        this.watched = watched;
        this.chosenGenre = chosenGenre;
        this.category = category;
        this.rating = rating;
        this.gemRating = gemRating;
    }
}
