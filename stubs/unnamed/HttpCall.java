package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * Stand-in for the bundled HTTP client's call: runs one request (an AiSuggestionHelper of kind 5:
 * url, method, headers, body) over HttpURLConnection, at once or on its own thread. A call
 * without a request (its address was not a valid URL) fails.
 */
public final class HttpCall {
    public final HttpClient client;
    public final AiSuggestionHelper request;
    public volatile HttpURLConnection connection;
    public volatile boolean canceled;

    public HttpCall(HttpClient client, AiSuggestionHelper request) {
        this.client = client;
        this.request = request;
    }

    public HttpResponse execute() throws IOException {
        if (canceled) {
            throw new IOException("Canceled");
        }
        if (request == null) {
            throw new IOException("No valid request URL");
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(String.valueOf(request.first)).openConnection();
        connection = conn;
        conn.setConnectTimeout(client.connectTimeoutMs);
        conn.setReadTimeout(client.readTimeoutMs);
        conn.setRequestMethod((String) request.second);
        for (Pair2 header : (HeaderSet) request.third) {
            conn.addRequestProperty((String) header.first, (String) header.second);
        }
        HttpRequestBody body = (HttpRequestBody) request.fourth;
        if (body != null) {
            conn.setDoOutput(true);
            if (body.contentType != null) {
                conn.setRequestProperty("Content-Type", body.contentType.toString());
            }
        }
        conn.connect();
        // The pins are checked before anything is sent.
        if (conn instanceof HttpsURLConnection) {
            client.checkPins((HttpsURLConnection) conn);
        }
        if (body != null) {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.content);
            }
        }
        int code = conn.getResponseCode();
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        return new HttpResponse(code, in == null ? null : new ResponseBody(in, conn.getContentLengthLong()), conn);
    }

    /** Runs the call on a new thread and reports the response or the failure to the callback. */
    public void enqueue(Callback callback) {
        Thread thread = new Thread(() -> {
            HttpResponse response;
            try {
                response = execute();
            } catch (IOException e) {
                callback.onFailure(this, e);
                return;
            }
            try {
                callback.onResponse(this, response);
            } catch (IOException e) {
                callback.onFailure(this, e);
            }
        }, "http-call");
        thread.setDaemon(true);
        thread.start();
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
