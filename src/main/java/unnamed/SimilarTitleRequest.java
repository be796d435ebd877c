package unnamed;

/** "Find TV shows similar to Breaking Bad": the named title, or referencesThis for "like this". */
public final class SimilarTitleRequest {
    public final String title;
    public final SearchCriteria criteria;
    public final boolean referencesThis;

    public SimilarTitleRequest(String title, SearchCriteria criteria, boolean referencesThis) {
        this.title = title;
        this.criteria = criteria;
        this.referencesThis = referencesThis;
    }
}
