package unnamed;

/** Media engine piece: an MP4 box (atom) that holds data rather than other boxes. */
public final class LeafAtom extends Atom {
    public LeafAtom(int type) {
        super(type);
    }
}
