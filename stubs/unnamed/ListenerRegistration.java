package unnamed;

import kotlin.jvm.functions.Function1;

/** Kotlin-runtime piece: how a read-only collection's toString prints each element; the collection itself prints as "(this Collection)". */
public final class ListenerRegistration implements Function1<Object, Object> {
    public final Object collection;

    // Kind 0, a collection's element printer, is the only kind the files make.
    public ListenerRegistration(int kind, Object collection) {
        this.collection = collection;
    }

    @Override
    public Object invoke(Object value) {
        return value == this.collection ? "(this Collection)" : String.valueOf(value);
    }
}
