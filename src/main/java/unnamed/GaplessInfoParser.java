/*
 * Extracts encoder delay and padding from an iTunSMPB gapless-playback string. readFromMetadata
 * scans the entries in order and stops at the first comment frame, or com.apple.iTunes internal
 * frame, whose text parseGapless accepts; both values stay -1 if none is accepted.
 */
package unnamed;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class GaplessInfoParser {
    /**
     * Needs a leading space and three 8-digit hex fields; the second and third become delay and
     * padding, the first is ignored.
     */
    public static final Pattern GAPLESS_PATTERN = Pattern.compile("^ [0-9a-fA-F]{8} ([0-9a-fA-F]{8}) ([0-9a-fA-F]{8})");
    public int encoderDelay = -1;
    public int encoderPadding = -1;

    public final boolean parseGapless(String str) {
        Matcher matcher = GAPLESS_PATTERN.matcher(str);
        if (matcher.find()) {
            try {
                int sdkInt = Util.SDK_INT;
                // Hex values above 7FFFFFFF overflow parseInt and are rejected through the catch
                // below.
                int parseInt = Integer.parseInt(matcher.group(1), 16);
                int parseInt2 = Integer.parseInt(matcher.group(2), 16);
                // Two zero values count as no gapless data, so the fields keep their old values
                // and the scan moves on.
                if (parseInt > 0 || parseInt2 > 0) {
                    this.encoderDelay = parseInt;
                    this.encoderPadding = parseInt2;
                    return true;
                }
            } catch (NumberFormatException unused) {
            }
        }
        return false;
    }

    public final void readFromMetadata(MetadataList metadata) {
        int i = 0;
        while (true) {
            MetadataEntry[] entries = metadata.entries;
            if (i >= entries.length) {
                return;
            }
            MetadataEntry entry = entries[i];
            if ((entry instanceof CommentFrame) && "iTunSMPB".equals(((CommentFrame) entry).description) && parseGapless(((CommentFrame) entry).text)) {
                return;
            }
            if ((entry instanceof InternalFrame) && "com.apple.iTunes".equals(((InternalFrame) entry).domain) && "iTunSMPB".equals(((InternalFrame) entry).description) && parseGapless(((InternalFrame) entry).text)) {
                return;
            } else {
                i++;
            }
        }
    }
}
