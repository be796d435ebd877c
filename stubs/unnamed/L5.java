package unnamed;

/** Media engine piece: an MP4 box that holds data rather than other boxes. */
public final class L5 extends M5 {
    public L5(int type) {
        super(type);
    }
}
