package unnamed;

import java.util.regex.Pattern;

public abstract class LogSanitizer {
    public static final yv urlPattern = new yv("(?i)\\b(?:https?|rtsp|rtmp|udp|ftp)://\\S+|\\bwww\\.\\S+");
    public static final yv emailPattern = new yv("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}");
    public static final yv credentialPattern = new yv("(?i)\\b(user(?:name)?|pass(?:word)?|pwd|token|key|secret|auth(?:orization)?|api[_-]?key)\\s*[=:]\\s*\\S+");
    public static final yv bearerPattern = new yv("(?i)\\bbearer\\s+[A-Za-z0-9._\\-]{8,}");
    public static final yv pinPattern = new yv("(?i)\\b(pin|passcode|code)\\s*(?:is|=|:)?\\s*\\d{3,8}\\b");
    public static final yv tokenPattern = new yv("\\b[A-Za-z0-9_\\-]{32,}\\b");
    public static final yv controlCharPattern = new yv("[\\u0000-\\u001F\\u007F]");

    public static final String sanitize(String text) {
        Pl.p(text, "text");
        String strReplace = urlPattern.d(text, "[link removed]");
        String strReplace2 = emailPattern.d(strReplace, "[email removed]");
        String strCleaned = controlCharPattern.d(tokenPattern.d(pinPattern.e(credentialPattern.e(bearerPattern.d(strReplace2, "[secret removed]"), ReportFormatter.credentialReplacer), ReportFormatter.pinReplacer), "[secret removed]"), " ");
        // collapse runs of whitespace into a single space
        Pattern pattern = Pattern.compile("\\s+");
        String strCollapsed = pattern.matcher(strCleaned).replaceAll(" ");
        return dz.U(strCollapsed).toString();
    }
}
