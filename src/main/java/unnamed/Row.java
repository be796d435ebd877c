/*
 * An immutable row of three suppliers: a required title and an optional sub and action. equals
 * compares all three null-tolerantly, hashCode matches it, and toString prints each one.
 */
package unnamed;

public final class Row {
    public final Supplier action;
    public final Supplier sub;
    public final Supplier title;

    /**
     * Only title is null-checked, and sub and action may stay null.
     */
    public Row(Supplier title, Supplier sub, Supplier action) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
        this.sub = sub;
        this.action = action;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Row)) {
            return false;
        }
        Row row = (Row) other;
        Supplier otherTitle = row.title;
        if (!Intrinsics.areEqual(this.title, otherTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sub, row.sub)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.action, row.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as (title×31 + sub)×31 + action, where a null sub or action counts as 0.
        int result = this.title.hashCode() * 31;
        result = ((this.sub == null ? 0 : this.sub.hashCode()) + result) * 31;
        return (this.action == null ? 0 : this.action.hashCode()) + result;
    }

    @Override
    public final String toString() {
        return "Row(title=" + this.title + ", sub=" + this.sub + ", action=" + this.action + ")";
    }
}
