/*
 * Reads bits most significant first like the media engine's bit reader, but no method here checks
 * the position against byteLimit after a move, where the engine's reader throws
 * IllegalStateException once the position passes the limit; here an overrun fails only on an array
 * index, or not at all.
 */
package unnamed;

/** Media engine piece: a byte array read bit by bit, most significant bit first. */
public class BitArray {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitArray(byte[] data, int limit) {
        reset(data, limit);
    }

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.byteOffset = 0;
        this.bitOffset = 0;
        this.byteLimit = limit;
    }

    public int bitsLeft() {
        return (byteLimit - byteOffset) * 8 - bitOffset;
    }

    public int getPosition() {
        return byteOffset * 8 + bitOffset;
    }

    public void setPosition(int position) {
        byteOffset = position / 8;
        bitOffset = position - byteOffset * 8;
    }

    public boolean readBit() {
        boolean set = (data[byteOffset] & (0x80 >> bitOffset)) != 0;
        skipBits(1);
        return set;
    }

    /** Reads up to 32 bits as an unsigned value. */
    public int readBits(int numBits) {
        if (numBits == 0) {
            return 0;
        }
        int value = 0;
        bitOffset += numBits;
        while (bitOffset > 8) {
            bitOffset -= 8;
            value |= (data[byteOffset++] & 0xFF) << bitOffset;
        }
        value |= (data[byteOffset] & 0xFF) >> (8 - bitOffset);
        value &= 0xFFFFFFFF >>> (32 - numBits);
        if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
        return value;
    }

    /** Copies numBits bits into buffer from its start, the last partial byte left-aligned. */
    public void readBitsToArray(byte[] buffer, int numBits) {
        int to = numBits >> 3;
        for (int i = 0; i < to; i++) {
            buffer[i] = (byte) (data[byteOffset++] << bitOffset);
            buffer[i] = (byte) (buffer[i] | ((data[byteOffset] & 0xFF) >> (8 - bitOffset)));
        }
        int bitsLeft = numBits & 7;
        if (bitsLeft == 0) {
            return;
        }
        buffer[to] = (byte) (buffer[to] & (0xFF >> bitsLeft));
        if (bitOffset + bitsLeft > 8) {
            buffer[to] = (byte) (buffer[to] | ((data[byteOffset++] & 0xFF) << bitOffset));
            bitOffset -= 8;
        }
        bitOffset += bitsLeft;
        int trailing = (data[byteOffset] & 0xFF) >> (8 - bitOffset);
        buffer[to] |= (byte) (trailing << (8 - bitsLeft));
        if (bitOffset == 8) {
            bitOffset = 0;
            byteOffset++;
        }
    }

    public void skipBits(int numBits) {
        int numBytes = numBits / 8;
        byteOffset += numBytes;
        bitOffset += numBits - numBytes * 8;
        if (bitOffset > 7) {
            byteOffset++;
            bitOffset -= 8;
        }
    }

    /** Moves to the start of the next byte unless already at a byte start. */
    public void byteAlign() {
        if (bitOffset == 0) {
            return;
        }
        bitOffset = 0;
        byteOffset++;
    }
}
