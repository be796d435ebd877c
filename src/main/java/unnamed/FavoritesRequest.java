package unnamed;

/** "Show me my favorite series": the user's favourites that match the criteria. */
public final class FavoritesRequest {
    public final SearchCriteria criteria;

    public FavoritesRequest(SearchCriteria criteria) {
        this.criteria = criteria;
    }
}
