package unnamed;

/** Media engine piece: a track's sample sink (the engine's TrackOutput, with fewer members): format, sample bytes, sample end. */
public interface TrackOutput2 {
    void format(Format format);

    void sampleData(int length, ParsableByteArray3 data);

    void sampleMetadata(long timeUs, int flags, int size, int offset, ByteSegment cryptoData);
}
