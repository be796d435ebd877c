/*
 * Declares an input with separate read and peek positions, adding full reads, skips and peeks to
 * DataReader; the OrEof variants take a flag saying whether end of input is allowed and return a
 * boolean.
 */
package unnamed;

import java.io.IOException;

public interface PeekableInput extends DataReader {
    void advancePeekPosition(int length) throws IOException;

    long getLength();

    long getPeekPosition();

    long getPosition();

    boolean peekFullyOrEof(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    void readFully(byte[] target, int offset, int length) throws IOException;

    boolean readFullyOrEof(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException;

    void resetPeekPosition();

    void skipFully(int length) throws IOException;

    void peekFully(byte[] target, int offset, int length) throws IOException;
}
