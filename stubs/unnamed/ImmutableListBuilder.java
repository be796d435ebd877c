package unnamed;

import java.util.ArrayList;

/** Collection-library piece (Guava's ImmutableList.Builder): builds an immutable list; build makes it from the elements added so far. */
public final class ImmutableListBuilder {
    public final ArrayList elements = new ArrayList();

    public ImmutableList build() {
        return new DefaultList(elements.toArray(), elements.size());
    }
}
