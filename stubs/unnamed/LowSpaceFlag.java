package unnamed;

/** Kotlin-runtime piece: a boolean local variable that a lambda captures and changes (Ref.BooleanRef). */
public final class LowSpaceFlag {
    public boolean flag;
}
