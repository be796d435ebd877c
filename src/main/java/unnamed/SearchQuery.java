/*
 * Immutable value pairing parsed search criteria with the raw query text; equality, hashing and
 * toString all use both fields.
 */
package unnamed;

public final class SearchQuery extends Intrinsics {
    public final SearchCriteria criteria;
    public final String rawQuery;

    public SearchQuery(SearchCriteria criteria, String rawQuery) {
        this.criteria = criteria;
        this.rawQuery = rawQuery;
    }

    @Override public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchQuery)) return false;
        SearchQuery it = (SearchQuery) o;
        if (!Intrinsics.areEqual(this.criteria, it.criteria)) return false;
        if (!Intrinsics.areEqual(this.rawQuery, it.rawQuery)) return false;
        return true;
    }

    @Override public int hashCode() {
        // A null criteria or rawQuery contributes zero to the hash.
        int result = criteria != null ? criteria.hashCode() : 0;
        result = result * 31 + (rawQuery != null ? rawQuery.hashCode() : 0);
        return result;
    }

    /**
     * A null field prints as "null", for example "Search(c=null, raw=cats)".
     */
    @Override public String toString() {
        return "Search(c=" + criteria + ", raw=" + rawQuery + ")";
    }
}
