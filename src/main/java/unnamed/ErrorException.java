/*
 * Checked exception built from either a String or an ErrorMessage, always paired with a Format2.
 */
package unnamed;

public final class ErrorException extends Exception {
    public final Format2 info;

    public ErrorException(ErrorMessage errorMessage, Format2 format2) {
        super(errorMessage);
        this.info = format2;
    }

    public ErrorException(String str, Format2 format2) {
        super(str);
        this.info = format2;
    }
}
