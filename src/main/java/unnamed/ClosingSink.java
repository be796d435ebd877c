/*
 * Wraps a SinkHolder's buffered sink so that writes and flushes pass through until close. After
 * close, writes throw and flushes do nothing. Closing detaches the timeout by swapping in
 * Timeout.NONE and sets the holder's state to 3.
 */
package unnamed;

import java.io.IOException;

public final class ClosingSink implements Sink {
    public boolean closed;
    public final SinkHolder sink;
    public final ForwardingTimeout timeout;

    public ClosingSink(SinkHolder sinkHolder) {
        this.sink = sinkHolder;
        this.timeout = new ForwardingTimeout(sinkHolder.bufferedSink.timeout());
    }

    @Override // unnamed.Sink
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override // unnamed.Sink
    public final void close() {
        // Only the first close takes effect; later calls return without touching the holder or the
        // timeout again.
        if (this.closed) {
            return;
        }
        this.closed = true;
        SinkHolder sinkHolder = this.sink;
        sinkHolder.getClass();
        ForwardingTimeout forwardingTimeout = this.timeout;
        Timeout timeout = forwardingTimeout.delegate;
        // The old delegate is detached before a and b are called on it, so the forwarding timeout
        // no longer reaches it.
        forwardingTimeout.delegate = Timeout.NONE;
        timeout.a();
        timeout.b();
        sinkHolder.state = 3;
    }

    @Override // unnamed.Sink
    public final void flush() throws IOException {
        if (this.closed) {
            return;
        }
        this.sink.bufferedSink.flush();
    }

    @Override // unnamed.Sink
    public final void write(Buffer2 source, long j) {
        Intrinsics.checkNotNullParameter(source, "source");
        // Writing after close is an error, unlike flush, which silently does nothing.
        if (!(!this.closed)) {
            throw new IllegalStateException("closed".toString());
        }
        ByteUtil.checkOffsetAndCount(source.size, 0L, j);
        this.sink.bufferedSink.write(source, j);
    }
}
