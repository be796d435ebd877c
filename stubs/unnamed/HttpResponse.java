package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.net.HttpURLConnection;

/** Stand-in for the bundled HTTP client's response: status code and body of one connection. */
public final class HttpResponse implements Closeable {
    public final int code;
    public final ResponseBody body;
    public final HttpURLConnection connection;

    public HttpResponse(int code, ResponseBody body, HttpURLConnection connection) {
        this.code = code;
        this.body = body;
        this.connection = connection;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }

    @Override
    public void close() throws IOException {
        try {
            // A null body is skipped in this stub, unlike the library, whose close throws
            // IllegalStateException when there is no body.
            if (body != null) {
                body.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
