/*
 * Passes reads straight through to the source held in a SinkHolder. Its timeout is a
 * ForwardingTimeout over that source's timeout, so the wrapper can detach from it later. When a
 * read fails with IOException, it calls noNewExchanges on the tracker and releases resources
 * before rethrowing. releaseResources moves the holder from state 5 to 6 and does nothing when the
 * state is already 6.
 */
package unnamed;

import java.io.IOException;

public abstract class WrappingSource implements Source {
    public final SinkHolder holder;
    public final ForwardingTimeout forwardingTimeout;
    public boolean closed;

    public WrappingSource(SinkHolder sinkHolder) {
        this.holder = sinkHolder;
        forwardingTimeout = new ForwardingTimeout(sinkHolder.source.timeout());
    }

    @Override
    public final Timeout timeout() {
        return this.forwardingTimeout;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        try {
            SinkHolder sinkHolder = this.holder;
            Intrinsics.checkNotNullParameter(sink, "sink");
            try {
                // lets the IOException handler below compile
                if (false) {
                    throw (IOException) null;
                }
                return sinkHolder.source.read(sink, byteCount);
            } catch (IOException e) {
                ((ConnectionTracker) sinkHolder.tracker).noNewExchanges();
                releaseResources();
                throw e;
            }
        } catch (Throwable thrown) {
            // rethrow casts through a generic type, so a checked IOException passes up unchanged
            // without being declared.
            throw rethrow(thrown);
        }
    }

    public final void releaseResources() {
        SinkHolder sinkHolder = this.holder;
        int state = sinkHolder.state;
        if (state == 6) {
            return;
        }
        // Any state other than 5 or 6 throws IllegalStateException.
        if (state != 5) {
            throw new IllegalStateException("state: " + sinkHolder.state);
        }
        // Detach the current timeout from the underlying source
        ForwardingTimeout forwardingTimeout = this.forwardingTimeout;
        Timeout currentTimeout = forwardingTimeout.delegate;
        // The forwarder is switched to Timeout.NONE first, so this wrapper stops forwarding before
        // the old delegate's a() and b() are called.
        forwardingTimeout.delegate = Timeout.NONE;
        currentTimeout.a();
        currentTimeout.b();

        // State 6 makes any later call return at once.
        holder.state = 6;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
