/*
 * Base checked exception for media errors; concrete subclasses pass through a message, a cause, or
 * both.
 */
package unnamed;

public abstract class MediaException extends Exception {
    public MediaException(String msg) {
        super(msg);
    }

    public MediaException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public MediaException(Throwable ex) {
        super(ex);
    }
}
