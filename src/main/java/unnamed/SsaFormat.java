/*
 * Parses an SSA "Format:" line into the column indexes of its start, end, style and text fields,
 * plus the total number of fields. It also offers a bit-mask check that compares these stored
 * integers with each other.
 */
package unnamed;

import android.text.TextUtils;

public final class SsaFormat {
    public int start;
    public int end;
    public int style;
    public int text;
    public int fieldCount;

    /**
     * The line must start with "Format:". The rest is split on commas, and each trimmed,
     * normalized name sets the index of a field it recognizes, with a later duplicate overwriting
     * an earlier one. Fields that normalize to layer, start, end, style, text give start 1, end 2,
     * style 3, text 4 and fieldCount 5.
     */
    public static SsaFormat parse(String line) {
        Assertions.checkArgument(line.startsWith("Format:"));
        String[] split = TextUtils.split(line.substring(7), ",");
        int start = -1;
        int style = -1;
        int text = -1;
        int end = -1;
        for (int i = 0; i < split.length; i++) {
            String key = FileUtils.normalizeKey(split[i].trim());
            switch (key) {
                case "end":
                    end = i;
                    break;
                case "text":
                    text = i;
                    break;
                case "start":
                    start = i;
                    break;
                case "style":
                    style = i;
                    break;
            }
        }
        // Start, end and text are required, so a missing one returns null. A missing style stays
        // -1.
        if (start == -1 || end == -1 || text == -1) {
            return null;
        }
        SsaFormat format = new SsaFormat();
        format.start = start;
        format.end = end;
        format.style = style;
        format.text = text;
        // Counts every field, including ones that were not recognized.
        format.fieldCount = split.length;
        return format;
    }

    public final boolean matches() {
        int endMask = this.start & 7;
        if (endMask != 0 && (endMask & (this.text > this.end ? 1 : (this.text == this.end ? 2 : 4))) == 0) {
            return false;
        }
        int styleMask = this.start & 112;
        if (styleMask != 0 && (styleMask & ((this.text > this.style ? 1 : (this.text == this.style ? 2 : 4)) << 4)) == 0) {
            return false;
        }
        int countEndMask = this.start & 1792;
        if (countEndMask != 0 && (countEndMask & ((this.fieldCount > this.end ? 1 : (this.fieldCount == this.end ? 2 : 4)) << 8)) == 0) {
            return false;
        }
        int countStyleMask = this.start & 28672;
        return countStyleMask == 0 || (countStyleMask & ((this.fieldCount > this.style ? 1 : (this.fieldCount == this.style ? 2 : 4)) << 12)) != 0;
    }
}
