package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the bundled HTTP client's header builder: name and value pairs in order, names compared without case. */
public final class HeaderSetBuilder {
    public final List<Pair2> pairs;

    public HeaderSetBuilder(int expectedSize) {
        this.pairs = new ArrayList<>(expectedSize);
    }

    public HeaderSetBuilder add(String name, String value) {
        pairs.add(new Pair2(name, value));
        return this;
    }

    public HeaderSetBuilder removeAll(String name) {
        pairs.removeIf(pair -> ((String) pair.first).equalsIgnoreCase(name));
        return this;
    }

    public HeaderSet build() {
        return new HeaderSet(pairs);
    }
}
