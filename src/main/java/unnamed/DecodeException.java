/*
 * I/O failure raised while decoding, carrying a message, the underlying IOException and an error
 * code.
 */
package unnamed;

import java.io.IOException;

public final class DecodeException extends IOFailure {

    public DecodeException(String message, IOException cause, int errorCode) {
        super(message, cause, errorCode);
    }

}
