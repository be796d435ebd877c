package unnamed;

/** Media engine piece: a small callback that acts for its owner, one behaviour per kind (0: hands output buffers back to a BaseDecoder). */
public final class w8 {
    public w8(int kind, Object owner) {
    }
}
