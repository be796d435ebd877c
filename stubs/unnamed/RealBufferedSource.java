package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** Byte-stream piece: the BufferedSource over another Source, filled 8192 bytes at a time. */
public final class RealBufferedSource implements BufferedSource {
    public final Source source;
    public final Buffer2 buffer = new Buffer2();
    public boolean closed;

    public RealBufferedSource(Source source) {
        this.source = source;
    }

    @Override
    public long read(Buffer2 sink, long byteCount) {
        if (byteCount < 0L) {
            throw new IllegalArgumentException("byteCount < 0: " + byteCount);
        }
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        if (this.buffer.size == 0L && this.source.read(this.buffer, 8192L) == -1L) {
            return -1L;
        }
        long toRead = Math.min(byteCount, this.buffer.size);
        sink.write(this.buffer, toRead);
        return toRead;
    }

    @Override
    public boolean exhausted() {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        return this.buffer.size == 0L && this.source.read(this.buffer, 8192L) == -1L;
    }

    @Override
    public Buffer2 getBuffer() {
        return this.buffer;
    }

    @Override
    public void skip(long byteCount) throws IOException {
        if (this.closed) {
            throw new IllegalStateException("closed");
        }
        while (byteCount > 0L) {
            if (this.buffer.size == 0L && this.source.read(this.buffer, 8192L) == -1L) {
                throw new EOFException();
            }
            long toSkip = Math.min(byteCount, this.buffer.size);
            this.buffer.skip(toSkip);
            byteCount -= toSkip;
        }
    }

    @Override
    public Timeout timeout() {
        return this.source.timeout();
    }

    @Override
    public void close() throws IOException {
        if (this.closed) {
            return;
        }
        this.closed = true;
        this.source.close();
        this.buffer.skip(this.buffer.size);
    }
}
