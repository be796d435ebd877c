/*
 * Collects WebVTT cue settings and turns them into a CueBuilder. Unset position and position
 * anchor are derived from the text alignment during build. An unset or out-of-range fractional
 * line becomes 1, and size is capped by the room left on the anchored side of the position. Fields
 * may be set in any order before build.
 */
package unnamed;

import android.text.Layout;

/**
 * Builder for WebVTT cues.
 */
public final class WebvttCueBuilder {

    // -3.4028235E38F marks an unset dimension, Integer.MIN_VALUE an unset type
    public long startTime = 0L;
    public long endTime = 0L;
    /**
     * Default 2 maps to centred layout, position 0.5 and anchor 1.
     */
    public int textAlignment = 2;
    public float line = -3.4028235E38F;
    public int lineType = 1;
    public int lineAnchor = 0;
    public float position = -3.4028235E38F;
    public int positionAnchor = Integer.MIN_VALUE;
    public float size = 1.0F;
    public int width = Integer.MIN_VALUE;
    public CharSequence text;

    /**
     * Each call builds a new CueBuilder from the current fields and does not modify this builder.
     */
    public final CueBuilder build() {
        float position = this.position;
        if (position == -3.4028235E38F) {
            // Alignment 4 gives 0, 5 gives 1, any other value 0.5.
            position = textAlignmentToPosition(textAlignment);
        }

        int positionAnchor = this.positionAnchor;
        if (positionAnchor == Integer.MIN_VALUE) {
            positionAnchor = textAlignmentToPositionAnchor(textAlignment);
        }

        CueBuilder builder = new CueBuilder();
        // An unrecognised alignment logs a warning and leaves the layout alignment null.
        builder.textAlignment = textAlignmentToAlignment(textAlignment);

        // A fractional line outside [0, 1], or an unset fractional line, becomes 1
        float line = this.line;
        int lineType = this.lineType;
        if (line != -3.4028235E38F && lineType == 0 && ((line < 0.0f || line > 1.0f))) {
            line = 1.0f;
        } else if (line == -3.4028235E38F && lineType == 0) {
            line = 1.0f;
        }
        builder.line = line;
        builder.lineType = lineType;
        builder.lineAnchor = lineAnchor;
        builder.position = position;
        builder.positionAnchor = positionAnchor;

        // Limit the size to the room left by the position and its anchor
        float size = this.size;
        // Anchor 1 at position 0.3 caps size at 0.6, at 0.8 at 0.4; anchor 2 at 0.7 caps it at
        // 0.7; anchor 0 at 0.7 caps it at 0.3.
        switch (positionAnchor) {
            case 2:
                size = Math.min(size, position);
                break;
            case 1:
                size = position <= 0.5f ? (size = Math.min(size, position * 2)) : Math.min(size, (1 - position) * 2);
                break;
            case 0:
                size = Math.min(size, 1 - position);
                break;
            default:
                // Derived anchors are always 0, 1 or 2, so only an explicitly set other value
                // reaches this throw.
                throw new IllegalStateException(String.valueOf(positionAnchor));
        }
        builder.size = size;
        builder.width = width;
        // A null text leaves whatever text the new CueBuilder already holds.
        if (text != null) {
            builder.text = text;
        }

        return builder;
    }

    /** Converts a text alignment to a layout alignment. */
    private static Layout.Alignment textAlignmentToAlignment(int textAlignment) {
        switch (textAlignment) {
            case 1:
            case 4:
                return Layout.Alignment.ALIGN_NORMAL;
            case 2:
                return Layout.Alignment.ALIGN_CENTER;
            case 3:
            case 5:
                return Layout.Alignment.ALIGN_OPPOSITE;
            default:
                Strings2.logWarning(textAlignment, "Unknown textAlignment: ", "WebvttCueParser");
                return null;
        }
    }

    /** Converts a text alignment to a cue position. */
    private static float textAlignmentToPosition(int textAlignment) {
        switch (textAlignment) {
            case 4:
                return 0.0f;
            case 5:
                return 1.0f;
            default:
                return 0.5f;
        }
    }

    /** Converts a text alignment to a cue position anchor. */
    private static int textAlignmentToPositionAnchor(int textAlignment) {
        switch (textAlignment) {
            case 1:
            case 4:
                return 0;
            case 3:
            case 5:
                return 2;
            default:
                return 1;
        }
    }
}
