package unnamed;

/** Audio decoder piece: the PCM buffer that Decoder decodes into. */
public final class PcmBuffer {
}
