package unnamed;

import java.util.Arrays;

/** Media engine piece: gathers an MPEG video sequence header (and its extension) while filling is set. */
public final class HeaderBuffer {
    public static final byte[] START_CODE = {0, 0, 1};

    public boolean filling;
    public int length;
    public int extensionOffset;
    public byte[] data;

    /** Appends data[offset, limit) while filling; the array doubles when it runs out of room. */
    public void append(byte[] newData, int offset, int limit) {
        if (!filling) {
            return;
        }
        int readLength = limit - offset;
        if (data.length < length + readLength) {
            data = Arrays.copyOf(data, (length + readLength) * 2);
        }
        System.arraycopy(newData, offset, data, length, readLength);
        length += readLength;
    }
}
