package unnamed;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** XMLTV helpers for EpgStore: programme times and channel display names. */
public final class XmltvUtils {
    /** "yyyyMMddHHmm[ss] [+-HHMM]"; seconds and the offset are optional, no offset means UTC. */
    public static final Pattern TIME_PATTERN = Pattern.compile("^(\\d{4})(\\d{2})(\\d{2})(\\d{2})(\\d{2})(\\d{2})?\\s*(?:([+-])(\\d{2}):?(\\d{2}))?");
    /** A leading country or provider tag such as "UK:", "US |", "DE - " or "|AR|". */
    public static final Pattern PREFIX_PATTERN = Pattern.compile("^\\s*(?:\\|[^|]{1,8}\\||[a-z]{2,4}\\s*[:|]|[a-z]{2,3}\\s+-\\s+)\\s*");
    public static final Pattern QUALITY_PATTERN = Pattern.compile("\\b(?:uhd|fhd|hd|sd|4k|hevc|h265|1080p|720p)\\b");

    /** Seconds since the epoch, or 0 when the text is missing or not an XMLTV time. */
    public static long parseXmltvTime(String value) {
        if (value == null) {
            return 0;
        }
        Matcher m = TIME_PATTERN.matcher(value.trim());
        if (!m.find()) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT);
        calendar.clear();
        calendar.set(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)) - 1, Integer.parseInt(m.group(3)),
                Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), m.group(6) == null ? 0 : Integer.parseInt(m.group(6)));
        long seconds = calendar.getTimeInMillis() / 1000;
        if (m.group(7) != null) {
            long offset = Integer.parseInt(m.group(8)) * 3600L + Integer.parseInt(m.group(9)) * 60L;
            // Local time minus its offset gives UTC.
            seconds -= "+".equals(m.group(7)) ? offset : -offset;
        }
        return seconds;
    }

    /**
     * The key under which a guide display name and a playlist channel name meet: lower case,
     * without a leading country tag, bracketed parts and quality words, letters and digits only.
     * "UK: BBC One HD" and "BBC One" both give "bbcone".
     */
    public static String normalizeName(String name) {
        String s = name.toLowerCase(Locale.ROOT);
        s = PREFIX_PATTERN.matcher(s).replaceFirst("");
        s = s.replaceAll("[\\[(][^\\])]*[\\])]", " ");
        s = QUALITY_PATTERN.matcher(s).replaceAll(" ");
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else if (c == '+') {
                // Keeps "+1" time-shift channels apart from the main channel.
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
