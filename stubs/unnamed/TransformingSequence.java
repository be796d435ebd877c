package unnamed;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;

/** Kotlin-runtime piece (kotlin.sequences.TransformingSequence): the values of sequence, each passed through transformer. */
public final class TransformingSequence implements ObjectIterable {
    public final ObjectIterable sequence;
    public final Function1<Object, Object> transformer;

    // Kind 0, mapping, is the only kind the files make.
    public TransformingSequence(ObjectIterable sequence, Function1<Object, Object> transformer, int kind) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        return new ViewHierarchyIterator(this);
    }
}
