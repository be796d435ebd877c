package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** Byte-stream piece: an immutable byte sequence, compared and hashed by content. */
public final class ByteString {
    public final byte[] data;

    public ByteString(byte[] data) {
        this.data = data;
    }

    public static ByteString encodeUtf8(String text) {
        return new ByteString(text.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return this.data.length;
    }

    public byte getByte(int pos) {
        return this.data[pos];
    }

    /** This string with A-Z turned to a-z; itself when there is nothing to change. */
    public ByteString toAsciiLowercase() {
        byte[] lower = null;
        for (int i = 0; i < this.data.length; i++) {
            byte c = this.data[i];
            if (c >= 'A' && c <= 'Z') {
                if (lower == null) {
                    lower = this.data.clone();
                }
                lower[i] = (byte) (c + ('a' - 'A'));
            }
        }
        return lower == null ? this : new ByteString(lower);
    }

    /** True when the first byteCount bytes of this string equal those of other. */
    public boolean h(ByteString other, int byteCount) {
        if (byteCount < 0 || byteCount > this.data.length || byteCount > other.data.length) {
            return false;
        }
        for (int i = 0; i < byteCount; i++) {
            if (this.data[i] != other.data[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object other) {
        return other == this || (other instanceof ByteString && Arrays.equals(((ByteString) other).data, this.data));
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(this.data);
    }
}
