/*
 * Decompresses deflate data from a buffered source with a java.util.zip.Inflater, writing directly
 * into the sink's tail segment. read repeats inflate until it produces bytes, the stream ends, or
 * the input runs out. inflate feeds the inflater from the source's head segment and then skips
 * exactly the bytes the inflater consumed, with inputBytes carrying the offered count between
 * calls. close ends the inflater and closes the source.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterSource implements Source {
    public final BufferedSource source;
    public final Inflater inflater;
    public int inputBytes;
    public boolean closed;

    public InflaterSource(RealBufferedSource source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (byteCount < 0) {
                throw new IllegalArgumentException(LayoutFactory.concat(byteCount, "byteCount < 0: ").toString());
            }
            if (!(!this.closed)) {
                throw new IllegalStateException("closed".toString());
            }
            // A pass that yields nothing while the inflater still needs input loops again so
            // inflate can refill it; a finished inflater or one that needs a dictionary ends the
            // stream with -1, and an exhausted source before that is an EOFException.
            while (true) {
                long inflatedBytes = inflate(sink, byteCount);

                if (inflatedBytes > 0L) {
                    return inflatedBytes;
                }

                if (this.inflater.finished() || this.inflater.needsDictionary()) {
                    return -1L;
                }
                if (this.source.exhausted()) {
                    throw new EOFException("source exhausted prematurely");
                }
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
    }

    private long inflate(Buffer2 sink, long byteCount) throws IOException {
        if (byteCount == 0L) {
            return 0L;
        }

        try {
            int toRead;

            Segment tail = sink.writableSegment(1);
            // 8192 is the segment capacity, so toRead never writes past the end of the tail
            // segment.
            int writable = 8192 - tail.limit;

            toRead = (int) Math.min(byteCount, writable);

            // refill the inflater from the source's head segment while the source has data
            if (this.inflater.needsInput() && !this.source.exhausted()) {
                Segment head = this.source.getBuffer().head;
                Intrinsics.checkNotNull(head);

                // The whole head segment is offered, and its bytes stay in the source until the
                // inflater reports them consumed.
                this.inputBytes = head.limit - head.pos;

                this.inflater.setInput(head.data, head.pos, this.inputBytes);
            }

            int inflated = this.inflater.inflate(tail.data, tail.limit, toRead);

            if (this.inputBytes != 0) {
                // getRemaining is what the inflater has not read yet, so the difference is what it
                // consumed, and skipping that keeps the source in step. Example: 100 offered with
                // 30 remaining skips 70 and leaves inputBytes at 30.
                int removed = this.inputBytes - this.inflater.getRemaining();
                this.inputBytes -= removed;
                this.source.skip(removed);
            }

            if (inflated > 0) {
                tail.limit += inflated;
                sink.size += inflated;

                return inflated;
            }

            if (tail.pos == tail.limit) {
                // We allocated a tail segment, but didn't end up needing it. Recycle!
                sink.head = tail.pop();
                SegmentPool.recycle(tail);
            }
            return 0L;
        } catch (DataFormatException e) {
            throw new IOException(e);
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public final void close() throws IOException {
        if (this.closed) {
            return;
        }
        // The closed check above means end and source.close run at most once.
        this.inflater.end();
        this.closed = true;
        this.source.close();
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
