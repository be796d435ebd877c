package unnamed;

/** Stand-in for the Kotlin runtime's no-argument function type, under its obfuscated name. */
public interface Fh {
    Object a();
}
