package unnamed;

import java.io.IOException;

/** Media engine piece: takes a track's format, sample bytes (from an array or an input) and sample ends. */
public interface SampleSink {
    void format(Format2 format);

    void sampleData(ParsableBytes data, int length, int sampleDataPart);

    void sampleData(int length, ParsableBytes data);

    /** Returns the count read, or -1 at the end of input. */
    int sampleData(InputReader input, int length, boolean allowEndOfInput) throws IOException;

    int appendSampleData(InputReader input, int length, boolean allowEndOfInput) throws IOException;

    void sampleMetadata(long timeUs, int flags, int size, int offset, ByteSegment cryptoData);
}
