package unnamed;

/** "Create a watchlist of Mafia movies": the matching titles, proposed under the list name. */
public final class WatchlistRequest {
    public final SearchCriteria criteria;
    public final String name;

    public WatchlistRequest(SearchCriteria criteria, String name) {
        this.criteria = criteria;
        this.name = name;
    }
}
