/*
 * Immutable value holding a night's channel picks, the remaining channels, an intro text and
 * notes, with equality, hashing and text built from all four fields.
 */
package unnamed;

import java.util.List;

public final class AiNight {
    public final List<ChannelPick> picks;
    public final List<ChannelPick> rest;
    public final String intro;
    public final List<String> notes;

    /**
     * intro and notes must be non-null; the checks throw on null before any field is assigned.
     */
    public AiNight(List<ChannelPick> picks, List<ChannelPick> rest, String intro, List<String> notes) {
        Intrinsics.checkNotNullParameter(intro, "intro");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.picks = picks;
        this.rest = rest;
        this.intro = intro;
        this.notes = notes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiNight)) {
            return false;
        }
        AiNight that = (AiNight) other;
        if (!Intrinsics.areEqual(this.picks, that.picks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rest, that.rest)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.intro, that.intro)) {
            return false;
        }
        return Intrinsics.areEqual(this.notes, that.notes);
    }

    @Override
    public final int hashCode() {
        // Combines picks and rest with factor 31, passes that with intro to
        // LayoutFactory.hashStep, then adds the notes hash last, so every field that equals
        // compares feeds the hash.
        return this.notes.hashCode() + LayoutFactory.hashStep((this.rest.hashCode() + (this.picks.hashCode() * 31)) * 31, 31, this.intro);
    }

    @Override
    public final String toString() {
        return "AiNight(picks=" + this.picks + ", rest=" + this.rest + ", intro=" + this.intro + ", notes=" + this.notes + ")";
    }
}
