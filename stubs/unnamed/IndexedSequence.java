package unnamed;

/** Kotlin-runtime piece: a sequence that folds a following take or drop into itself. */
public interface IndexedSequence extends ObjectIterable {
    ObjectIterable take(int n);

    ObjectIterable drop(int n);
}
