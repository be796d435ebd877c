package unnamed;

/** Kotlin-runtime piece: helpers for an outcome held either as a value or as a Failure. */
public final class Results {
    private Results() {
    }

    public static void rethrowIfFailure(Object outcome) throws Throwable {
        if (outcome instanceof Failure) {
            throw ((Failure) outcome).cause;
        }
    }

    /** The failure's cause, or null when the outcome is a value. */
    public static Throwable exceptionOrNull(Object outcome) {
        return outcome instanceof Failure ? ((Failure) outcome).cause : null;
    }
}
