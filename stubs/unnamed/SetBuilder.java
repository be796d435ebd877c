package unnamed;

import java.util.LinkedHashSet;

/** Collection-library piece: collects distinct elements, in the order first added, into an immutable list. */
public final class SetBuilder {
    public final LinkedHashSet elements = new LinkedHashSet<>();

    public void add(Object element) {
        elements.add(java.util.Objects.requireNonNull(element));
    }

    public ImmutableList build() {
        return ListFactory.fromArray(elements.size(), elements.toArray());
    }
}
