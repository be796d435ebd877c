package unnamed;

/** Media engine piece: an MP4 box (atom); type is its four-character type packed in an int. */
public abstract class Atom {
    public final int type;

    public Atom(int type) {
        this.type = type;
    }

    /** The four characters of a box type, e.g. "moov". */
    public static String getAtomTypeString(int type) {
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF) + (char) ((type >> 8) & 0xFF)
                + (char) (type & 0xFF);
    }
}
