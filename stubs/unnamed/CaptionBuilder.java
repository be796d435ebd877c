package unnamed;

/** Media engine piece: the builder of a text cue (Cue): its text and layout, unset values as the engine marks them. */
public final class CaptionBuilder {
    // -3.4028235E38f (-Float.MAX_VALUE) and Integer.MIN_VALUE mark unset values.
    public CharSequence text;
    public float line = -3.4028235E38f;
    public int lineType = Integer.MIN_VALUE;
    public int lineAnchor = Integer.MIN_VALUE;
    public float position = -3.4028235E38f;
    public float size = -3.4028235E38f;
    public float textSize = -3.4028235E38f;
    public int textSizeType = Integer.MIN_VALUE;
    public int verticalType = Integer.MIN_VALUE;

    public Cue build() {
        return new Cue(text, null, null, null, line, lineType, lineAnchor, position, Integer.MIN_VALUE, textSizeType,
                textSize, size, -3.4028235E38f, false, -16777216, verticalType, 0.0f);
    }
}
