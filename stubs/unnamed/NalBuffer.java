package unnamed;

import java.util.Arrays;

/** Media engine piece: gathers one unit of the target start-code type, from its 00 00 01 prefix on. */
public final class NalBuffer {
    public final int targetType;
    public boolean filling;
    public boolean completed;
    public byte[] nalData;
    public int nalLength;

    public NalBuffer(int targetType) {
        this.targetType = targetType;
        this.nalData = new byte[3 + 128];
        this.nalData[2] = 1;
    }

    public void reset() {
        filling = false;
        completed = false;
    }

    /** Starts a unit when the type is the target one; the prefix stays in the first three bytes. */
    public void startNalUnit(int type) {
        Assertions.checkState(!filling);
        filling = type == targetType;
        if (filling) {
            nalLength = 3;
            completed = false;
        }
    }

    public void appendToNalUnit(byte[] data, int offset, int limit) {
        if (!filling) {
            return;
        }
        int readLength = limit - offset;
        if (nalData.length < nalLength + readLength) {
            nalData = Arrays.copyOf(nalData, (nalLength + readLength) * 2);
        }
        System.arraycopy(data, offset, nalData, nalLength, readLength);
        nalLength += readLength;
    }

    /** Ends the unit, dropping the trailing bytes that belong to the next start code; false when none was being filled. */
    public boolean endNalUnit(int discardPadding) {
        if (!filling) {
            return false;
        }
        nalLength -= discardPadding;
        filling = false;
        completed = true;
        return true;
    }
}
