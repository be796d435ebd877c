package unnamed;

import java.util.ArrayList;

/** Collection-library piece: builds an immutable list; h builds it from the elements added so far. */
public final class sl {
    public final ArrayList elements = new ArrayList();

    public ImmutableList h() {
        return new DefaultList(elements.toArray(), elements.size());
    }
}
