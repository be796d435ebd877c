/*
 * Checked exception with no message, built either empty or around a cause.
 */
package unnamed;

public final class DecodingException extends Exception {
    public DecodingException() {
    }

    public DecodingException(Throwable cause) {
        super(cause);
    }
}
