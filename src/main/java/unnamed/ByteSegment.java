/*
 * Holds a sequence number, start and end bounds and a byte array, with value equality over all
 * four. The constructor keeps the caller's array itself, so later writes to that array change the
 * equals and hashCode results.
 */
package unnamed;

import java.util.Arrays;

public final class ByteSegment {
    public final byte[] data;
    public final int end;
    public final int sequence;
    public final int start;

    public ByteSegment(int sequence, int start, int end, byte[] data) {
        this.sequence = sequence;
        this.data = data;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || ByteSegment.class != other.getClass()) {
            return false;
        }
        ByteSegment that = (ByteSegment) other;
        // Arrays.equals compares contents, so segments holding distinct but identical arrays are
        // equal.
        return this.sequence == that.sequence && this.start == that.start && this.end == that.end && Arrays.equals(this.data, that.data);
    }

    @Override
    public final int hashCode() {
        // Folds the same four fields as equals with multiplier 31, so equal segments get equal
        // hashes.
        return ((((Arrays.hashCode(this.data) + (this.sequence * 31)) * 31) + this.start) * 31) + this.end;
    }
}
