package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Stand-in for the bundled HTTP client's response body: the stream of the connection's answer. */
public final class ResponseBody implements Closeable {
    public final InputStream stream;
    public final long length;

    public ResponseBody(InputStream stream, long length) {
        this.stream = stream;
        this.length = length;
    }

    public InputStream byteStream() {
        return stream;
    }

    /** The declared length, or -1 when unknown. */
    public long contentLength() {
        return length;
    }

    /** Reads the whole body as UTF-8 text and closes it. */
    public String string() throws IOException {
        return new String(bytes(), StandardCharsets.UTF_8);
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    /** Reads the whole body and closes it. */
    public byte[] bytes() throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
