package unnamed;

import java.io.IOException;

/** Media engine piece: an HTTP load answered with a status code other than success. */
public final class HttpResponseException extends IOException {
    public final int statusCode;

    public HttpResponseException(int statusCode) {
        super("Response code: " + statusCode);
        this.statusCode = statusCode;
    }
}
