package unnamed;

/**
 * HTTP client piece: what the body streams of one HTTP/1.1 exchange share: the connection, the
 * socket's buffered source and sink, and the exchange state (0 idle, 1 request body open, 2
 * writing it, 3 reading response headers, 4 response body open, 5 reading it, 6 closed).
 */
public final class SinkHolder {
    public final ConnectionTracker tracker;
    public final BufferedSource source;
    public final ByteSink bufferedSink;
    public int state;

    public SinkHolder(ConnectionTracker tracker, BufferedSource source, ByteSink bufferedSink) {
        this.tracker = tracker;
        this.source = source;
        this.bufferedSink = bufferedSink;
    }
}
