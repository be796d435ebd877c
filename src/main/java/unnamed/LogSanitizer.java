package unnamed;

import java.util.regex.Pattern;

public abstract class LogSanitizer {
    public static final Regex urlPattern = new Regex("(?i)\\b(?:https?|rtsp|rtmp|udp|ftp)://\\S+|\\bwww\\.\\S+");
    public static final Regex emailPattern = new Regex("[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}");
    public static final Regex credentialPattern = new Regex("(?i)\\b(user(?:name)?|pass(?:word)?|pwd|token|key|secret|auth(?:orization)?|api[_-]?key)\\s*[=:]\\s*\\S+");
    public static final Regex bearerPattern = new Regex("(?i)\\bbearer\\s+[A-Za-z0-9._\\-]{8,}");
    public static final Regex pinPattern = new Regex("(?i)\\b(pin|passcode|code)\\s*(?:is|=|:)?\\s*\\d{3,8}\\b");
    public static final Regex tokenPattern = new Regex("\\b[A-Za-z0-9_\\-]{32,}\\b");
    public static final Regex controlCharPattern = new Regex("[\\u0000-\\u001F\\u007F]");

    public static final String sanitize(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String strReplace = urlPattern.replace(text, "[link removed]");
        String strReplace2 = emailPattern.replace(strReplace, "[email removed]");
        String strCleaned = controlCharPattern.replace(tokenPattern.replace(pinPattern.replace(credentialPattern.replace(bearerPattern.replace(strReplace2, "[secret removed]"), ReportFormatter.removedKeyValue), ReportFormatter.removedLabel), "[secret removed]"), " ");
        // collapse runs of whitespace into a single space
        Pattern pattern = Pattern.compile("\\s+");
        String strCollapsed = pattern.matcher(strCleaned).replaceAll(" ");
        return StringsKt.trim(strCollapsed).toString();
    }
}
