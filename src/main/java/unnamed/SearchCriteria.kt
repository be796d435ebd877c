package unnamed

/**
 * What a request asks of the library: kinds ("live", "movie", "series"; empty means the default
 * ones), genre ids from GenreCatalog, free search terms, a result limit, an inclusive year range,
 * whether watched titles are left out, a person named (the provider gives no cast data) and
 * whether the best titles were asked for.
 */
data class SearchCriteria(
    @JvmField val types: Set<String>,
    @JvmField val genreIds: Set<String>,
    @JvmField val terms: List<String>,
    @JvmField val limit: Int?,
    @JvmField val fromYear: Int?,
    @JvmField val toYear: Int?,
    @JvmField val hideWatched: Boolean,
    @JvmField val person: String,
    @JvmField val best: Boolean
) {
    /** True when nothing narrows the library: no terms, genres, years or person. */
    fun isEmpty(): Boolean = hasNoTerms() && person.isBlank()

    /** True when no term, genre or year narrows the search; a person alone can't be searched. */
    fun hasNoTerms(): Boolean = terms.isEmpty() && genreIds.isEmpty() && fromYear == null && toYear == null
}
