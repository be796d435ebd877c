package unnamed;

/** Media engine piece: an input buffer of a subtitle decoder. */
public class wz extends DecoderInputBuffer {
    public wz(int allocationMode) {
        super(allocationMode);
    }
}
