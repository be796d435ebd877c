/*
 * Receives one track's extracted output: its format, sample bytes copied from a ParsableByteArray
 * or read from a DataReader, and per-sample time, flags, size and offset.
 */
package unnamed;

import java.io.IOException;

public interface TrackOutput {
    void format(Format2 format);

    void appendSampleData(ParsableByteArray data, int length, int part);

    void sampleData(int length, ParsableByteArray data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, ByteSegment segment);

    int readSample(DataReader input, int length, boolean allowEndOfInput) throws IOException;

    int readSampleFromInput(DataReader input, int length, boolean allowEndOfInput) throws IOException;
}
