package unnamed;

/** Media engine piece: an MP4 box; j is its four-character type packed in an int. */
public abstract class M5 {
    public final int j;

    public M5(int type) {
        this.j = type;
    }

    /** The four characters of a box type, e.g. "moov". */
    public static String b(int type) {
        return "" + (char) ((type >> 24) & 0xFF) + (char) ((type >> 16) & 0xFF) + (char) ((type >> 8) & 0xFF)
                + (char) (type & 0xFF);
    }
}
