package unnamed;

/** Media engine piece: an input buffer of a subtitle decoder. */
public class SubtitleInputBuffer extends DecoderInputBuffer {
    public SubtitleInputBuffer(int allocationMode) {
        super(allocationMode);
    }
}
