package unnamed;

import java.io.IOException;

/**
 * HTTP client piece: one HTTP/2 connection: its listener, its task queue, the ping counts that
 * the stream timeouts use to probe a silent peer, and the control frames its streams send.
 */
public final class Connection {
    public final String name;
    public final ConnectionListener listener;
    public final ByteSink sink;
    public final TaskQueue taskQueue;
    public long pingsSent;
    public long pongsReceived;
    public long pongDeadlineNs;

    public Connection(String name, ConnectionListener listener, ByteSink sink) {
        this.name = name;
        this.listener = listener;
        this.sink = sink;
        this.taskQueue = new TaskQueue(name + " writer");
    }

    /** PING frame (type 6) with the payload 2, 0 that marks the ping sent when a stream timed out. */
    public synchronized void writePing() throws IOException {
        writeFrameHeader(0, 8, 6);
        this.sink.writeInt(2);
        this.sink.writeInt(0);
        this.sink.flush();
    }

    /** RST_STREAM frame (type 3) that ends one stream; errorCode is the HTTP/2 code plus one, as Frame keeps it. */
    public synchronized void writeReset(int streamId, int errorCode) throws IOException {
        writeFrameHeader(streamId, 4, 3);
        this.sink.writeInt(errorCode - 1);
        this.sink.flush();
    }

    // 24-bit length, type, no flags, 31-bit stream id.
    private void writeFrameHeader(int streamId, int length, int type) {
        this.sink.writeByte((length >>> 16) & 0xff);
        this.sink.writeByte((length >>> 8) & 0xff);
        this.sink.writeByte(length & 0xff);
        this.sink.writeByte(type);
        this.sink.writeByte(0);
        this.sink.writeInt(streamId & Integer.MAX_VALUE);
    }
}
