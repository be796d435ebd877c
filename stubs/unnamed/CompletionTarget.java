package unnamed;

/** Concurrency-library piece: something completed with a value (a settable future or task). */
public interface CompletionTarget {
    void complete(Object value);
}
