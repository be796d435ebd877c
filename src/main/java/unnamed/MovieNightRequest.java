package unnamed;

/** "Create a movie night": a plan of criteria.limit movies (3 when not given) with backups. */
public final class MovieNightRequest {
    public final SearchCriteria criteria;

    public MovieNightRequest(SearchCriteria criteria) {
        this.criteria = criteria;
    }
}
