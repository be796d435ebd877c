package unnamed;

/** Thrown by an assistant request whose CancelToken was cancelled; its reply is dropped. */
public final class AiRequestException extends RuntimeException {
    public AiRequestException() {
        super("Request cancelled");
    }
}
