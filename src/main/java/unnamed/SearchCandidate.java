/*
 * Value object for a search result. Only key is checked for null on construction; title and
 * category are not. equals, hashCode and toString all use the three fields.
 */
package unnamed;

public final class SearchCandidate {
    public final String category;
    public final String key;
    public final String title;

    public SearchCandidate(String key, String title, String category) {
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.title = title;
        this.category = category;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SearchCandidate)) {
            return false;
        }
        SearchCandidate searchCandidate = (SearchCandidate) other;
        if (!Intrinsics.areEqual((Object) this.key, (Object) searchCandidate.key)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) searchCandidate.title)) {
            return false;
        }
        return Intrinsics.areEqual((Object) this.category, (Object) searchCandidate.category);
    }

    @Override
    public final int hashCode() {
        // The hash mixes key and then title through LayoutFactory.hashStep and adds the category's
        // hash, with 0 for a null category.
        return (this.category == null ? 0 : this.category.hashCode()) + LayoutFactory.hashStep(this.key.hashCode() * 31, 31, this.title);
    }

    @Override
    public final String toString() {
        // The output reads like Candidate(key=k, title=t, category=c).
        StringBuilder append = new StringBuilder("Candidate(key=").append(this.key).append(", title=").append(this.title).append(", category=");
        return LayoutFactory.concatenate(append, this.category, ")");
    }
}
