package unnamed;

import java.io.EOFException;

/**
 * Byte-stream piece: a byte buffer held in a ring of pooled 8192-byte segments. head is the
 * oldest segment (null when empty) and size the number of readable bytes.
 */
public final class Buffer2 {
    public Segment head;
    public long size;

    /** The tail segment, or a new one pushed after it when it lacks minimumCapacity free bytes or can't be written. */
    public Segment writableSegment(int minimumCapacity) {
        if (this.head == null) {
            Segment segment = SegmentPool.take();
            segment.prev = segment;
            segment.next = segment;
            this.head = segment;
            return segment;
        }
        Segment tail = this.head.prev;
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            Segment segment = SegmentPool.take();
            tail.push(segment);
            return segment;
        }
        return tail;
    }

    public Buffer2 writeByte(int b) {
        Segment tail = writableSegment(1);
        tail.data[tail.limit++] = (byte) b;
        this.size++;
        return this;
    }

    public Buffer2 write(ByteString byteString) {
        byte[] data = byteString.data;
        int offset = 0;
        while (offset < data.length) {
            Segment tail = writableSegment(1);
            int toCopy = Math.min(data.length - offset, 8192 - tail.limit);
            System.arraycopy(data, offset, tail.data, tail.limit, toCopy);
            offset += toCopy;
            tail.limit += toCopy;
        }
        this.size += data.length;
        return this;
    }

    /** Moves byteCount bytes from the head of source to the end of this buffer: whole segments are relinked, partial ones copied. */
    public void write(Buffer2 source, long byteCount) {
        ByteUtil.checkOffsetAndCount(source.size, 0L, byteCount);
        while (byteCount > 0L) {
            Segment segment = source.head;
            int readable = segment.limit - segment.pos;
            int toMove = (int) Math.min(byteCount, readable);
            if (toMove == readable) {
                source.head = segment.pop();
                if (this.head == null) {
                    segment.prev = segment;
                    segment.next = segment;
                    this.head = segment;
                } else {
                    this.head.prev.push(segment);
                }
            } else {
                segment.writeTo(writableSegment(toMove), toMove);
            }
            source.size -= toMove;
            this.size += toMove;
            byteCount -= toMove;
        }
    }

    public ByteString readByteString(long byteCount) throws EOFException {
        if (byteCount < 0L || byteCount > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("byteCount: " + byteCount);
        }
        if (this.size < byteCount) {
            throw new EOFException();
        }
        byte[] result = new byte[(int) byteCount];
        int offset = 0;
        while (offset < result.length) {
            Segment segment = this.head;
            int toCopy = Math.min(result.length - offset, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, result, offset, toCopy);
            offset += toCopy;
            consume(segment, toCopy);
        }
        return new ByteString(result);
    }

    public void skip(long byteCount) throws EOFException {
        while (byteCount > 0L) {
            Segment segment = this.head;
            if (segment == null) {
                throw new EOFException();
            }
            int toSkip = (int) Math.min(byteCount, segment.limit - segment.pos);
            byteCount -= toSkip;
            consume(segment, toSkip);
        }
    }

    // Drops byteCount bytes from the head segment, returning it to the pool once it is read out.
    private void consume(Segment segment, int byteCount) {
        segment.pos += byteCount;
        this.size -= byteCount;
        if (segment.pos == segment.limit) {
            this.head = segment.pop();
            SegmentPool.recycle(segment);
        }
    }
}
