package unnamed;

import android.media.AudioFormat;
import android.os.Build;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;
import java.util.Objects;

/** Media engine piece: the engine's static helpers (platform level, equality, clamping, audio encodings). */
public final class Util {
    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }

    /** Keys of bundled fields: the index in base 36. */
    public static String I(int value) {
        return Integer.toString(value, 36);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static boolean areEqual(Object first, Object second) {
        return Objects.equals(first, second);
    }

    public static int constrainValue(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    public static long constrainValue(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }

    /** value * multiplier / divisor without overflow, rounded as asked. */
    public static long scaleLargeValue(long value, long multiplier, long divisor, RoundingMode roundingMode) {
        return BigDecimal.valueOf(value).multiply(BigDecimal.valueOf(multiplier))
                .divide(BigDecimal.valueOf(divisor), 0, roundingMode).longValueExact();
    }

    /** Lower-cases a language tag, with '-' as separator and a 3-letter ISO code turned into its 2-letter one. */
    public static String O(String language) {
        if (language == null) {
            return null;
        }
        String normalized = language.replace('_', '-').toLowerCase(Locale.ROOT);
        if (normalized.isEmpty() || normalized.equals("und")) {
            return normalized;
        }
        String[] parts = normalized.split("-", 2);
        if (parts[0].length() == 3) {
            for (String code : Locale.getISOLanguages()) {
                if (new Locale(code).getISO3Language().equals(parts[0])) {
                    return parts.length == 1 ? code : code + "-" + parts[1];
                }
            }
        }
        return normalized;
    }

    /** Linear PCM encodings: 8, 16, 24 and 32 bit, float, and the big-endian forms. */
    public static boolean isSupported(int encoding) {
        return encoding == 3 || encoding == 2 || encoding == 0x10000000 || encoding == 21 || encoding == 0x50000000
                || encoding == 22 || encoding == 0x60000000 || encoding == 4;
    }

    /** The platform level that introduced an audio encoding. */
    public static int minSdkForEncoding(int encoding) {
        switch (encoding) {
            case 18:
                return 28;
            case 20:
                return 30;
            case 22:
                return 31;
            case 30:
                return 34;
            default:
                return 21;
        }
    }

    /** The output channel mask for a channel count, or 0 where there is none. */
    public static int channelMaskFor(int channelCount) {
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            case 3:
                return AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 4:
                return AudioFormat.CHANNEL_OUT_QUAD;
            case 5:
                return AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
            case 6:
                return AudioFormat.CHANNEL_OUT_5POINT1;
            case 7:
                return AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
            case 8:
                return AudioFormat.CHANNEL_OUT_7POINT1_SURROUND;
            case 10:
                return SDK_INT >= 32 ? AudioFormat.CHANNEL_OUT_5POINT1POINT4 : 0;
            case 12:
                return SDK_INT >= 32 ? AudioFormat.CHANNEL_OUT_7POINT1POINT4 : 0;
            default:
                return 0;
        }
    }

    /** Splits platform DRM diagnostics such as "android.media.MediaDrm.error_neg_2000" at '_'. */
    public static String[] parseDiagnostic(String diagnosticInfo) {
        return diagnosticInfo == null ? new String[0] : diagnosticInfo.split("_", -1);
    }

    /** The error code at the end of split diagnostics ("neg" before it makes it negative), else 0. */
    public static int toCode(String[] parts) {
        int length = parts.length;
        if (length < 2) {
            return 0;
        }
        boolean negative = length >= 3 && "neg".equals(parts[length - 2]);
        try {
            int code = Integer.parseInt(parts[length - 1]);
            return negative ? -code : code;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The index of the first element above value in a sorted array (array.length when none), or with inclusive the
     * index of the last element equal to value when there is one.
     */
    public static int b(long[] array, long value, boolean inclusive) {
        int index = java.util.Arrays.binarySearch(array, value);
        if (index < 0) {
            return ~index;
        }
        while (++index < array.length && array[index] == value) {
        }
        return inclusive ? index - 1 : index;
    }

    /** Whether a play/pause control shows "play": not playing, idle, ended, or (when asked) suppressed. */
    public static boolean shouldShowPlayButton(PlayerApi player, boolean playIfSuppressed) {
        return player == null || !player.getPlayWhenReady() || player.getPlaybackState() == 1
                || player.getPlaybackState() == 4 || (playIfSuppressed && player.getPlaybackSuppressionReason() != 0);
    }

    /** Starts playback: prepares an idle player (command 2), restarts an ended one (command 4), then plays (command 1). */
    public static void handlePlayPauseButtonAction(PlayerApi player) {
        int state = player.getPlaybackState();
        if (state == 1 && player.isCommandAvailable(2)) {
            player.prepare();
        } else if (state == 4 && player.isCommandAvailable(4)) {
            player.seekToDefaultPosition();
        }
        if (player.isCommandAvailable(1)) {
            player.play();
        }
    }

    /** Milliseconds to microseconds; the unset time (C.TIME_UNSET) and end of source stay as they are. */
    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L || timeMs == Long.MIN_VALUE ? timeMs : timeMs * 1000;
    }
}
