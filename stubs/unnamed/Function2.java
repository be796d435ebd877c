package unnamed;

/** Stand-in for the Kotlin runtime's two-argument function type. */
public interface Function2 {
    Object invoke(Object first, Object second);
}
