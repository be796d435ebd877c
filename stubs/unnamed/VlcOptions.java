package unnamed;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Iterator;

/** Kotlin-runtime piece: an array seen as a read-only collection (what listOf/arrayListOf of varargs copy from). */
public final class VlcOptions extends AbstractCollection<Object> {
    public final Object[] values;
    public final boolean isVarargs;

    public VlcOptions(Object[] values, boolean isVarargs) {
        this.values = values;
        this.isVarargs = isVarargs;
    }

    @Override
    public int size() {
        return values.length;
    }

    @Override
    public Iterator<Object> iterator() {
        return Arrays.asList(values).iterator();
    }
}
