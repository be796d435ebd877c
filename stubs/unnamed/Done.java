package unnamed;

/** Stand-in for the Kotlin runtime's Unit: the single value a function without a result returns. */
public final class Done {
    public static final Done INSTANCE = new Done();

    private Done() {
    }
}
