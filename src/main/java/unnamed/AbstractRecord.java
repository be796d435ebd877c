package unnamed;

/**
 * Grab-bag: the bundled libraries' object and character helpers (and, as other callers need them, a
 * few of the app's own helpers). CollectionBase extends it.
 */
public abstract class AbstractRecord {
    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** A map equals another map with the same entries. */
    public static boolean mapEquals(java.util.Map map, Object object) {
        if (map == object) {
            return true;
        }
        return object instanceof java.util.Map && map.entrySet().equals(((java.util.Map) object).entrySet());
    }

    /**
     * HTTP client piece: the watchdog's wait for the next fired AsyncTimeout, with AsyncTimeout.lock
     * held. It returns the fired timeout, already taken off the queue; null when it only waited and
     * the caller should ask again; or the queue head itself once the queue stayed empty for 60 s,
     * which tells the watchdog to stop.
     */
    public static AsyncTimeout poll() throws InterruptedException {
        AsyncTimeout node = AsyncTimeout.current.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            AsyncTimeout.condition.await(60000L, java.util.concurrent.TimeUnit.MILLISECONDS);
            return AsyncTimeout.current.next == null && System.nanoTime() - startNanos >= 60000000000L
                    ? AsyncTimeout.current : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0L) {
            AsyncTimeout.condition.await(waitNanos, java.util.concurrent.TimeUnit.NANOSECONDS);
            return null;
        }
        AsyncTimeout.current.next = node.next;
        node.next = null;
        return node;
    }

    /** HTTP client piece: the media type of a Content-Type value. */
    public static MediaType parseMediaType(String value) {
        return new MediaType(value);
    }

    /** True for an absolute http or https URL with a host. */
    public static boolean isValidUrl(String url) {
        try {
            java.net.URI uri = new java.net.URI(url);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) && uri.getHost() != null;
        } catch (java.net.URISyntaxException | NullPointerException e) {
            return false;
        }
    }

    /** The app's online-AI endpoint from the last accepted provisioning reply, or null. */
    public static volatile AiEndpoint config;

    /** Copies the rest of in to out through a buffer of bufferSize bytes; returns the count copied. */
    public static long copy(java.io.InputStream in, java.io.OutputStream out, int bufferSize) throws java.io.IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
            copied += n;
        }
        return copied;
    }

    /** The rest of the stream. */
    public static byte[] readBytes(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.max(8192, in.available()));
        copy(in, out, 8192);
        return out.toByteArray();
    }
}
