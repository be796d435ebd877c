package unnamed;

/** Media engine piece: an IOException that carries one of the engine's error codes. */
public class IOFailure extends java.io.IOException {
    public final int errorCode;

    public IOFailure(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
