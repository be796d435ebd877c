/*
 * Holds reader state, an 8-byte scratch buffer and a stack; readUnsignedBytes reads big-endian
 * unsigned integers from the input.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayDeque;

public final class EbmlReader {
    public EbmlProcessor listener;
    public int state;
    public int depth;
    public long elementSize;
    public final byte[] scratch = new byte[8];
    public final ArrayDeque stack = new ArrayDeque<>();
    public final ParsableByteArray2 tempBuffer = new ParsableByteArray2(1);

    public final long readUnsignedBytes(BufferedExtractorInput input, int byteCount) throws IOException {
        byte[] buffer = this.scratch;
        input.readFullyOrEof(buffer, 0, byteCount, false);
        long value = 0L;
        // Big-endian: the bytes 0x01 0x02 give 258. byteCount must not exceed 8, the scratch
        // length.
        for (int i = 0; i < byteCount; i++) {
            value = (value << 8) | (buffer[i] & 0xFF);
        }
        return value;
    }
}
