/*
 * Bundles two lists, two counts and a flag and gives them value semantics: equals, hashCode and
 * toString each cover the same five fields in the same order, so results with equal field values
 * compare equal and hash alike.
 */
package unnamed;

import java.util.List;

public final class AiDetailResult {
    public final List cards;
    public final int similarCount;
    public final int habitCount;
    public final boolean personalised;
    public final List notes;
    /**
     * Keeps the lists passed in without copying, so a later change to either list shows through
     * this object and changes its hash.
     */
    public AiDetailResult(List cards, int similarCount, int habitCount, boolean personalised, List notes) {
        this.cards = cards;
        this.similarCount = similarCount;
        this.habitCount = habitCount;
        this.personalised = personalised;
        this.notes = notes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AiDetailResult)) {
            return false;
        }
        AiDetailResult other = (AiDetailResult) o;
        if (!Intrinsics.areEqual(this.cards, other.cards)) {
            return false;
        }
        if (this.similarCount != other.similarCount) {
            return false;
        }
        if (this.habitCount != other.habitCount) {
            return false;
        }
        if (this.personalised != other.personalised) {
            return false;
        }
        if (!Intrinsics.areEqual(this.notes, other.notes)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field in with multiplier 31, using 1231 for true and 1237 for false; e.g.
        // cards hash 0, counts 2 and 3 and personalised true give ((2*31+3)*31+1231)*31 = 100626
        // before the notes hash is added.
        int result = (((this.cards.hashCode() * 31 + this.similarCount) * 31 + this.habitCount) * 31 + (this.personalised ? 1231 : 1237)) * 31;
        return this.notes.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "AiDetailResult(cards=" + this.cards + ", similarCount=" + this.similarCount + ", habitCount=" + this.habitCount
                + ", personalised=" + this.personalised + ", notes=" + this.notes + ")";
    }
}
