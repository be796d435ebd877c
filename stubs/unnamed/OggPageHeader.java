package unnamed;

import java.io.EOFException;
import java.io.IOException;

/** Media engine piece: the header of an Ogg page, found by its "OggS" capture pattern and read without consuming it. */
public final class OggPageHeader {
    private static final int CAPTURE_PATTERN = 0x4F676753;
    private static final int EMPTY_PAGE_HEADER_SIZE = 27;

    public int type;
    public long granulePosition;
    public int segmentCount;
    public int headerSize;
    public int bodySize;
    private final byte[] scratch = new byte[255];

    /**
     * Skips to the next capture pattern, before limit (-1: no limit). True when one is found, with the read position
     * on it; false at the end of the input or the limit.
     */
    public boolean skipToNextPage(BufferedExtractorInput input, long limit) throws IOException {
        Assertions.checkArgument(input.getPosition() == input.getPeekPosition());
        while ((limit == -1 || input.getPosition() + 4 < limit) && peekQuietly(input, 4, true)) {
            if (readInt(0) == CAPTURE_PATTERN) {
                input.resetPeekPosition();
                return true;
            }
            input.resetPeekPosition();
            input.skipFully(1);
        }
        // Moves past the last bytes.
        while ((limit == -1 || input.getPosition() < limit) && input.skipUpTo(1) != -1) {
        }
        return false;
    }

    /** Peeks the header at the read position; false (or, unless quiet, an exception) when none can be read. */
    public boolean populate(BufferedExtractorInput input, boolean quiet) throws IOException {
        type = 0;
        granulePosition = 0;
        segmentCount = 0;
        headerSize = 0;
        bodySize = 0;
        if (!peekQuietly(input, EMPTY_PAGE_HEADER_SIZE, quiet) || readInt(0) != CAPTURE_PATTERN) {
            return false;
        }
        if (scratch[4] != 0) {
            if (quiet) {
                return false;
            }
            throw new IOException("unsupported bit stream revision");
        }
        type = scratch[5] & 0xFF;
        // The granule position is little-endian.
        for (int i = 13; i >= 6; i--) {
            granulePosition = (granulePosition << 8) | (scratch[i] & 0xFF);
        }
        segmentCount = scratch[26] & 0xFF;
        headerSize = EMPTY_PAGE_HEADER_SIZE + segmentCount;
        if (!peekQuietly(input, segmentCount, quiet)) {
            return false;
        }
        for (int i = 0; i < segmentCount; i++) {
            bodySize += scratch[i] & 0xFF;
        }
        return true;
    }

    private boolean peekQuietly(BufferedExtractorInput input, int length, boolean quiet) throws IOException {
        try {
            return input.peekFullyOrEof(scratch, 0, length, quiet);
        } catch (EOFException e) {
            if (quiet) {
                return false;
            }
            throw e;
        }
    }

    private int readInt(int offset) {
        return (scratch[offset] & 0xFF) << 24 | (scratch[offset + 1] & 0xFF) << 16 | (scratch[offset + 2] & 0xFF) << 8
                | (scratch[offset + 3] & 0xFF);
    }
}
