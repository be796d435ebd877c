/*
 * Immutable value type holding a theme id, a label and a list of phrases. equals, hashCode and
 * toString are each built from all three fields.
 */
package unnamed;

import java.util.List;

public final class AiTheme {

    public final String themeId;
    public final String label;
    public final List phrases;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AiTheme)) {
            return false;
        }
        AiTheme other = (AiTheme) obj;
        if (!Intrinsics.areEqual(this.themeId, other.themeId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.label, other.label)) {
            return false;
        }
        return Intrinsics.areEqual(this.phrases, other.phrases);
    }

    @Override
    public final int hashCode() {
        // The theme id's hash is multiplied by 31 and mixed with the label by
        // LayoutFactory.hashStep, then the phrase list's hash is added. Calling .hashCode()
        // directly means themeId and phrases must be non-null here.
        return this.phrases.hashCode() + LayoutFactory.hashStep(this.themeId.hashCode() * 31, 31, this.label);
    }

    @Override
    public final String toString() {
        String id = this.themeId;
        String label = this.label;
        // The theme id is printed under the key "id".
        return "AiTheme(id=" + id + ", label=" + label + ", phrases=" + this.phrases + ")";
    }

    public AiTheme(String themeId, String label, List phrases) {
        this.themeId = themeId;
        this.label = label;
        this.phrases = phrases;
    }
}
