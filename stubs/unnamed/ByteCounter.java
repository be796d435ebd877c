package unnamed;

/** Kotlin-runtime piece: a long local variable that a lambda captures and changes (Ref.LongRef). */
public final class ByteCounter {
    public long count;
}
