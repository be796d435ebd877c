/*
 * Gathers elements in a list, which build passes to ExoMediaItemBuilder.copyOf.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;

/** Collection-library piece: gathers elements for an immutable list. */
public final class ListBuilder {
    public final ArrayList contents = new ArrayList();

    public ListBuilder addAll(Collection elements) {
        contents.addAll(elements);
        return this;
    }

    public ExoMediaItemBuilder build() {
        return ExoMediaItemBuilder.copyOf(contents);
    }
}
