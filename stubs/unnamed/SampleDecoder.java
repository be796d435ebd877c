package unnamed;

/** Media engine piece: a subtitle parser; it parses one sample and hands the encoded cues to the consumer. */
public interface SampleDecoder {
    void decodeStream(byte[] data, int offset, int length, Constants options, Consumer output);
}
