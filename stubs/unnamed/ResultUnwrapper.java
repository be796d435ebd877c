package unnamed;

/** Stand-in for the Kotlin runtime's Result helpers: a result is the value itself or a Failure. */
public final class ResultUnwrapper {
    private ResultUnwrapper() {
    }

    /** The failure's cause, or null for a successful result. */
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof Failure ? ((Failure) result).cause : null;
    }
}
