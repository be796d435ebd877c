package unnamed;

/** Media engine piece: a CEA-608 style change: pen style a (0-6 colours, 7 italics, 8 keep), underline b, from index c. */
public final class p8 {
    public final int a;
    public final boolean b;
    public int c;

    public p8(int style, boolean underline, int start) {
        this.a = style;
        this.b = underline;
        this.c = start;
    }
}
