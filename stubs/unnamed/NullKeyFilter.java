package unnamed;

import java.util.Map;

/** Collections-library piece: passes what has a non-null key; kind 0 tests map entries, kind 1 the keys themselves. */
public final class NullKeyFilter implements Predicate {
    public final int kind;

    public NullKeyFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean apply(Object input) {
        return (kind == 0 ? ((Map.Entry) input).getKey() : input) != null;
    }
}
