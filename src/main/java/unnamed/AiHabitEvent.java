/*
 * An immutable record of one event, holding a kind, an id, a name, a category id, a timestamp and
 * a played flag. equals, hashCode and toString all cover the same six fields, so two events with
 * equal field values are interchangeable as map keys or set members.
 */
package unnamed;

public final class AiHabitEvent {
    public final String kind;
    public final String id;
    public final String name;
    public final String catId;
    public final long ts;
    public final boolean played;

    /**
     * Only id is checked for null here; kind, name and catId are stored exactly as passed.
     */
    public AiHabitEvent(long ts, String kind, String id, String name, String catId, boolean played) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.catId = catId;
        this.ts = ts;
        this.played = played;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AiHabitEvent)) {
            return false;
        }
        AiHabitEvent event = (AiHabitEvent) other;
        if (!Intrinsics.areEqual(this.kind, event.kind)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.id, event.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, event.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.catId, event.catId)) {
            return false;
        }
        if (this.ts != event.ts) {
            return false;
        }
        return this.played == event.played;
    }

    @Override
    public final int hashCode() {
        // Fields are folded into the hash with multiplier 31 in the same order equals compares
        // them. kind is dereferenced directly, with no null guard.
        int result = LayoutFactory.hashStep(LayoutFactory.hashStep(LayoutFactory.hashStep(this.kind.hashCode() * 31, 31, this.id), 31, this.name), 31, this.catId);
        long ts = this.ts;
        // The timestamp is reduced by XOR-ing its high and low 32-bit halves. The flag then adds
        // 1231 for true or 1237 for false, the same values Boolean.hashCode uses.
        return (result + (int) (ts ^ (ts >>> 32))) * 31 + (this.played ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "AiHabitEvent(kind=" + this.kind + ", id=" + this.id + ", name=" + this.name + ", catId=" + this.catId
                + ", ts=" + this.ts + ", played=" + this.played + ")";
    }
}
