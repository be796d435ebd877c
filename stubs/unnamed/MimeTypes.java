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

    /** The track type of a MIME type: 1 audio, 2 video, 3 text, 4 image, 5 metadata, 6 camera motion, else -1. */
    public static int getTrackType(String mimeType) {
        if (mimeType == null || mimeType.isEmpty()) {
            return -1;
        }
        int slash = mimeType.indexOf('/');
        String topLevel = slash == -1 ? "" : mimeType.substring(0, slash);
        switch (topLevel) {
            case "audio":
                return 1;
            case "video":
                return 2;
            case "text":
                return 3;
            case "image":
                return 4;
            default:
                break;
        }
        switch (mimeType) {
            case "application/x-media3-cues":
            case "application/cea-608":
            case "application/cea-708":
            case "application/x-mp4-cea-608":
            case "application/x-subrip":
            case "application/ttml+xml":
            case "application/x-quicktime-tx3g":
            case "application/x-mp4-vtt":
            case "application/x-rawcc":
            case "application/vobsub":
            case "application/pgs":
            case "application/dvbsubs":
                return 3;
            case "application/id3":
            case "application/x-emsg":
            case "application/x-scte35":
            case "application/x-icy":
            case "application/vnd.dvb.ait":
                return 5;
            case "application/x-camera-motion":
                return 6;
            default:
                return -1;
        }
    }
}
