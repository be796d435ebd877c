package unnamed;

/** Kotlin-runtime piece: a continuation, resumed with a value or a Failure. */
public interface Resumable {
    void resumeWith(Object result);
}
