package unnamed;

/** Stand-in for the Kotlin runtime's two-argument function type, under its obfuscated name. */
public interface Vh {
    Object g(Object first, Object second);
}
