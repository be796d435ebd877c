/*
 * Immutable value object for one favourite entry: its kind, id, name, icon and category. Equality
 * and hashing use all five fields, so two items with the same values are interchangeable as map
 * keys or set members.
 */
package unnamed;

public final class FavItem {
    public final String category;
    public final String icon;
    public final String id;
    public final String kind;
    public final String name;

    /**
     * Each argument is checked for null before it is stored. The last parameter fills the category
     * field.
     */
    public FavItem(String kind, String id, String name, String icon, String cat) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(cat, "cat");
        this.kind = kind;
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.category = cat;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FavItem)) {
            return false;
        }
        FavItem favItem = (FavItem) obj;
        return Intrinsics.areEqual(this.kind, favItem.kind) && Intrinsics.areEqual(this.id, favItem.id) && Intrinsics.areEqual(this.name, favItem.name) && Intrinsics.areEqual(this.icon, favItem.icon) && Intrinsics.areEqual(this.category, favItem.category);
    }

    @Override
    public final int hashCode() {
        // Mixes kind, id, name and icon through hashStep with multiplier 31, then adds the
        // category hash. It reads the same fields that equals compares, so equal items always hash
        // alike.
        return this.category.hashCode() + LayoutFactory.hashStep(LayoutFactory.hashStep(LayoutFactory.hashStep(this.kind.hashCode() * 31, 31, this.id), 31, this.name), 31, this.icon);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("FavItem(kind=");
        sb.append(this.kind);
        sb.append(", id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", cat=");
        // The category is labelled "cat" in the output, matching the constructor parameter rather
        // than the field name.
        return LayoutFactory.concatenate(sb, this.category, ")");
    }
}
