package unnamed;

/**
 * Kotlin-runtime piece: base of a suspending lambda; receiver is the continuation that it completes
 * into, null while the lambda is only a value.
 */
public abstract class FunctionBase {
    public final Resumable receiver;

    public FunctionBase(Resumable receiver) {
        this.receiver = receiver;
    }
}
