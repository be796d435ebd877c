package unnamed;

/** Audio decoder piece: the channel that Decoder.decodeStream writes to. */
public interface OutputChannel {
}
