/*
 * Adapts two kinds of output to the Sink interface. With kind 0, inner is another Sink and each
 * call runs inside an AsyncTimeout held in target, so a call that overruns its deadline fails with
 * the timeout's exception. With any other kind, target is an OutputStream and inner is a plain
 * Timeout that is polled before each segment is copied. Writes consume bytes from the head of a
 * Buffer2 segment chain, so the buffer's size and head change as data moves. Checked exceptions
 * leave every method unchecked through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class TimeoutSink implements Sink {
    public final int kind;
    public final Object target;
    public final Object inner;

    /**
     * Unlike the other constructors in this package, target comes before kind here.
     */
    public TimeoutSink(Object target, int kind, Object inner) {
        this.kind = kind;
        this.target = target;
        this.inner = inner;
    }

    @Override
    public final Timeout timeout() {
        // For kind 0 the AsyncTimeout itself is this sink's timeout; otherwise the separate
        // Timeout passed as inner is returned.
        switch (this.kind) {
            case 0:
                return (AsyncTimeout) this.target;
            default:
                return (Timeout) this.inner;
        }
    }

    @Override
    public final void close() {
        try {
            switch (this.kind) {
                case 0: {
                    Sink sink = (Sink) this.inner;
                    AsyncTimeout timeout = (AsyncTimeout) this.target;
                    // Close under the timeout; a timed-out close becomes the timeout exception.
                    timeout.enter();
                    // On an IOException, exit reports whether the deadline passed: if it did, the
                    // error is wrapped as the timeout exception, otherwise it is rethrown as is.
                    // The outer catch calls exit again for any throwable before rethrowing it.
                    try {
                        try {
                            if (false) {
                                throw (IOException) null;
                            }
                            sink.close();
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    // A close that succeeds but runs past the deadline still fails, with a timeout
                    // exception that has no cause.
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return;
                }
                // Any kind other than 0 closes the OutputStream directly, with no timeout.
                default:
                    ((OutputStream) this.target).close();
                    return;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws; the throw keyword here only satisfies the compiler's flow
            // check.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (this.kind) {
                case 0: {
                    Sink sink = (Sink) this.inner;
                    AsyncTimeout timeout = (AsyncTimeout) this.target;
                    // Uses the same enter/exit pattern as close, so a slow flush fails with a
                    // timeout exception.
                    timeout.enter();
                    try {
                        try {
                            sink.flush();
                        } catch (IOException e) {
                            throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                        }
                    } catch (Throwable e) {
                        timeout.exit();
                        throw e;
                    }
                    if (timeout.exit()) {
                        throw timeout.newTimeoutException(null);
                    }
                    return;
                }
                // Flushes the OutputStream directly, without a timeout.
                default:
                    ((OutputStream) this.target).flush();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void write(Buffer2 source, long byteCount) {
        try {
            switch (this.kind) {
                case 0:
                    Intrinsics.checkNotNullParameter(source, "source");
                    // byteCount is checked against the buffer size before any bytes move.
                    ByteUtil.checkOffsetAndCount(source.size, 0L, byteCount);
                    // Writes in chunks of about 64 KiB, each one under the timeout.
                    while (true) {
                        // Each pass walks the segments, adding up their readable bytes until the
                        // sum reaches 65536 or covers byteCount, then clamps it to byteCount. For
                        // example, with 8192-byte segments and byteCount 100000, eight segments
                        // give 65536 and that many bytes are written; the next pass writes the
                        // remaining 34464.
                        long toWrite = 0L;
                        if (byteCount <= 0L) {
                            return;
                        }
                        Segment segment = source.head;
                        while (true) {
                            Intrinsics.checkNotNull(segment);
                            if (toWrite < 65536L) {
                                toWrite += (long) (segment.limit - segment.pos);
                                if (toWrite < byteCount) {
                                    segment = segment.next;
                                    continue;
                                }
                                toWrite = byteCount;
                            }
                            Sink sink = (Sink) this.inner;
                            AsyncTimeout timeout = (AsyncTimeout) this.target;
                            timeout.enter();
                            try {
                                try {
                                    if (false) {
                                        throw (IOException) null;
                                    }
                                    sink.write(source, toWrite);
                                } catch (IOException e) {
                                    throw timeout.exit() ? timeout.newTimeoutException(e) : e;
                                }
                            } catch (Throwable e) {
                                timeout.exit();
                                throw e;
                            }
                            if (timeout.exit()) {
                                throw timeout.newTimeoutException(null);
                            }
                            byteCount -= toWrite;
                            // break leaves only the segment walk. The outer loop then starts again
                            // from source.head with the reduced byteCount, and it exits only
                            // through the return once byteCount reaches 0.
                            break;
                        }
                    }
                // The OutputStream path copies at most one segment per pass and checks the Timeout
                // before each copy.
                default:
                    Intrinsics.checkNotNullParameter(source, "source");
                    ByteUtil.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0L) {
                        ((Timeout) this.inner).f();
                        Segment head = source.head;
                        Intrinsics.checkNotNull(head);
                        int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                        int pos = head.pos;
                        ((OutputStream) this.target).write(head.data, pos, toCopy);
                        // Position and size are advanced here by hand. A drained segment is
                        // unlinked and returned to the pool, so the next pass reads from the new
                        // head.
                        int newPos = head.pos += toCopy;
                        long copied = toCopy;
                        byteCount -= copied;
                        source.size -= copied;
                        if (newPos == head.limit) {
                            source.head = head.pop();
                            SegmentPool.recycle(head);
                        }
                    }
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return "AsyncTimeout.sink(" + (Sink) this.inner + ")";
            default:
                return "sink(" + (OutputStream) this.target + ")";
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates unchanged
        // while callers see a RuntimeException return type.
        throw (T) thrown;
    }
}
