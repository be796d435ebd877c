package unnamed;

/** Byte-stream piece: the empty byte array and the range check of buffer reads and writes. */
public final class ByteUtil {
    public static final byte[] EMPTY_BYTE_ARRAY = new byte[0];

    private ByteUtil() {
    }

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0L || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }
}
