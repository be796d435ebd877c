package unnamed;

/** Stand-in for the Kotlin runtime's no-argument function type under the name call(); it is an Fh. */
public interface Invokable extends Fh {
    Object call();

    @Override
    default Object a() {
        return call();
    }
}
