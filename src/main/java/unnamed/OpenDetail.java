/*
 * Assistant action that opens one library item's detail, with the label "Open " plus the item
 * name. Equality, hashing and the text form depend only on the item. Two actions for equal items
 * therefore behave as the same key in sets and maps.
 */
package unnamed;

public final class OpenDetail extends AssistantAction {
    public final LibraryItem item;

    public OpenDetail(LibraryItem item) {
        super();
        Intrinsics.checkNotNullParameter(item, "item");
        this.item = item;
    }

    @Override
    public final String getLabel() {
        return "Open " + this.item.name;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenDetail)) {
            return false;
        }
        OpenDetail openDetail = (OpenDetail) obj;
        if (!Intrinsics.areEqual(this.item, openDetail.item)) {
            return false;
        }
        return true;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return this.item.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "OpenDetail(item=" + this.item + ")";
    }
}
