/*
 * An IOException that records whether the parsed content was malformed.
 */
package unnamed;

import java.io.IOException;

/** Media engine piece: thrown when parsed media data is malformed. */
public final class DataSourceIoException extends IOException {
    public final boolean contentIsMalformed;

    public DataSourceIoException(String message, Throwable cause, boolean contentIsMalformed) {
        super(message, cause);
        this.contentIsMalformed = contentIsMalformed;
    }

    public static DataSourceIoException malformed(String message, Throwable cause) {
        return new DataSourceIoException(message, cause, true);
    }
}
