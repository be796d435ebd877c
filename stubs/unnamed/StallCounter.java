package unnamed;

/** Kotlin-runtime piece: an int local variable that a lambda captures and changes (Ref.IntRef). */
public final class StallCounter {
    public int count;
}
