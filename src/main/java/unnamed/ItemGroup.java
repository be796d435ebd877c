/*
 * Pairs a title with its items and builds a ConnectionSpec around an ItemSupplier tied to this
 * group, created only after both fields are set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ItemGroup {
    public final List items;

    public final String title;

    public ItemGroup(String title, ArrayList items) {
        this.items = items;
        this.title = title;
        spec = new ConnectionSpec(new ItemSupplier(3, this));
    }

    public final ConnectionSpec spec;
}
