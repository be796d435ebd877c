package unnamed;

/** Stand-in for the Kotlin runtime's one-argument function type, under its obfuscated name. */
public interface Hh {
    Object b(Object value);
}
