package unnamed;

/** Media engine piece: a decoder failure, with the codec it happened in. */
public class BaseFailure extends Exception {
    public final FailureContext context;

    public BaseFailure(Throwable cause, FailureContext context) {
        super("Decoder failed", cause);
        this.context = context;
    }
}
