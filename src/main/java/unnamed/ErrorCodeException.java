package unnamed;

import java.io.IOException;

/**
 * An error code exception.
 * <p>
 * This exception has a custom error code property.
 */
public class ErrorCodeException extends IOException {

    /**
     * Every constructor stores errorCode as given; no value, zero or negative, is rejected or
     * mapped.
     */
    public static final int DEFAULT_CODE = 0;

    /**
     * The error code of this exception.
     */
    public final int errorCode;

    /**
     * Creates an exception with the specified {@code errorCode}, a null error message and a null
     * cause.
     *
     * @param errorCode The error code.
     */
    public ErrorCodeException(int errorCode) {
        super();
        this.errorCode = errorCode;
    }

    /**
     * Creates an exception with the specified {@code errorCode}, the specified error message and a
     * null cause.
     *
     * @param errorCode      The error code.
     * @param errorMessage   The error message to associate with the error.
     */
    public ErrorCodeException(String errorMessage, int errorCode) {
        // This constructor takes the message first and the code second, while the full constructor
        // puts the code first.
        super(errorMessage);
        this.errorCode = errorCode;
    }

    /**
     * Creates an exception with the specified {@code errorCode}, a null error message and the specified
     * cause.
     *
     * @param cause     The cause of the error.
     * @param errorCode The error code.
     */
    public ErrorCodeException(Throwable cause, int errorCode) {
        // Throwable(cause) sets the message to cause.toString() when cause is not null, so
        // getMessage() is then not null.
        super(cause);
        this.errorCode = errorCode;
    }

    /**
     * Creates an exception with the specified {@code errorCode}, {@code errorMessage} and the specified
     * {@code cause}.
     *
     * @param cause        The cause of the error.
     * @param errorCode    The error code.
     * @param errorMessage The error message to associate with the error.
     */
    public ErrorCodeException(
            int errorCode, String errorMessage, Throwable cause) {
        super(errorMessage, cause);
        this.errorCode = errorCode;
    }
}
