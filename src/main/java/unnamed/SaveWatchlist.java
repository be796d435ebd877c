/*
 * Assistant action labeled "Save list" that carries a list name and its items, with value equality
 * over both fields.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class SaveWatchlist extends AssistantAction {
    public final String name;
    public final List<LibraryItem> items;

    public SaveWatchlist(String name, List<LibraryItem> items) {
        this.name = name;
        this.items = items;
    }

    @Override
    public final String getLabel() {
        return "Save list";
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SaveWatchlist)) {
            return false;
        }
        SaveWatchlist that = (SaveWatchlist) other;
        if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, that.items);
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the name hash plus the items hash, so a name hash of 2 and an items
        // hash of 5 give 67.
        return this.items.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "SaveWatchlist(name=" + this.name + ", items=" + this.items + ")";
    }
}
