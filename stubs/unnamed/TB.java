package unnamed;

/** Stand-in: the Kotlin runtime's Unit value under its obfuscated name. */
public final class TB {
    public static final Done a = Done.INSTANCE;

    private TB() {
    }
}
