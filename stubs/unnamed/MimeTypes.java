package unnamed;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Media engine piece: MIME type helpers. */
public final class MimeTypes {
    // MIME types registered by the app beside the built-in ones.
    public static final ArrayList knownTypes = new ArrayList<>();
    private static final Pattern MP4A_CODECS = Pattern.compile("^mp4a\\.([a-zA-Z0-9]{2})(?:\\.([0-9]{1,2}))?$");

    private MimeTypes() {
    }

    /** Lower-cases a MIME type and maps the aliases of FLAC, MPEG audio and WAV to their usual names. */
    public static String normalizeMimeType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        String lower = mimeType.toLowerCase(Locale.ROOT);
        switch (lower) {
            case "audio/x-flac":
                return "audio/flac";
            case "audio/mp3":
                return "audio/mpeg";
            case "audio/x-wav":
                return "audio/wav";
            default:
                return lower;
        }
    }

    public static String getAudioMimeType(String mimeType) {
        return normalizeMimeType(mimeType);
    }

    /** The object types of an "mp4a.XX[.N]" codecs string, or null when it is not one. */
    public static CodecProfile getCodecProfile(String codecs) {
        Matcher matcher = MP4A_CODECS.matcher(codecs);
        if (!matcher.matches()) {
            return null;
        }
        try {
            int objectType = Integer.parseInt(matcher.group(1), 16);
            String audioObjectType = matcher.group(2);
            return new CodecProfile(objectType, audioObjectType == null ? 0 : Integer.parseInt(audioObjectType));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
