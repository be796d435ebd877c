package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

/** Kotlin-runtime piece: a sequence whose values are those of sequence b, each passed through c. */
public final class xg implements ObjectIterable {
    public final ObjectIterable b;
    public final Function1<Object, Object> c;

    // Kind 0, mapping, is the only kind the files make.
    public xg(ObjectIterable b, Function1<Object, Object> c, int kind) {
        this.b = b;
        this.c = c;
    }

    @Override
    public Iterator iterator() {
        return new ViewHierarchyIterator(this);
    }
}
