package unnamed;

/** Audio decoder piece: the frame that Decoder.decodeFrame returns. */
public final class DecodedFrame {
}
