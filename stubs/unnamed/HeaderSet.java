package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Stand-in for the bundled HTTP client's request headers: name and value pairs in order. */
public final class HeaderSet implements Iterable<Pair2> {
    public final List<Pair2> pairs;

    public HeaderSet(List<Pair2> pairs) {
        this.pairs = new ArrayList<>(pairs);
    }

    public int size() {
        return pairs.size();
    }

    @Override
    public Iterator<Pair2> iterator() {
        return pairs.iterator();
    }

    /** A builder that starts with these headers. */
    public HeaderSetBuilder newBuilder() {
        HeaderSetBuilder builder = new HeaderSetBuilder(pairs.size());
        builder.pairs.addAll(pairs);
        return builder;
    }
}
