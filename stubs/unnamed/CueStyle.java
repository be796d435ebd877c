package unnamed;

/** Media engine piece: a CEA-608 style change: pen style (0-6 colours, 7 italics, 8 keep), underline, from index start. */
public final class CueStyle {
    public final int style;
    public final boolean underline;
    public int start;

    public CueStyle(int style, boolean underline, int start) {
        this.style = style;
        this.underline = underline;
        this.start = start;
    }
}
