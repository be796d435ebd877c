/*
 * Value key pairing a RecommendationType with a SearchCriteria. equals compares the mode by
 * reference and the config with areEqual. For example, a config hash of 5 and a mode hash of 2
 * give 5 + 2 × 31 = 67.
 */
package unnamed;

public final class RecommendKey extends Intrinsics {

    public final RecommendationType mode;
    public final SearchCriteria config;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecommendKey)) {
            return false;
        }
        RecommendKey other = (RecommendKey) obj;
        if (this.mode != other.mode) {
            return false;
        }
        return Intrinsics.areEqual(this.config, other.config);
    }

    @Override
    public final int hashCode() {
        // Hash is config hash + 31 × mode hash; a null field hashes as 0.
        return (this.config != null ? this.config.hashCode() : 0) + (this.mode != null ? this.mode.hashCode() : 0) * 31;
    }

    @Override
    public final String toString() {
        return "Recommend(mode=" + this.mode + ", c=" + this.config + ")";
    }

    public RecommendKey(RecommendationType recommendationType, SearchCriteria searchCriteria) {
        this.mode = recommendationType;
        this.config = searchCriteria;
    }
}
