/*
 * Static one-line wrappers over platform calls: MediaCodec crypto patterns, a ConcurrentHashMap
 * counter and a LocaleList equality check.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.LocaleList;

import java.util.concurrent.ConcurrentHashMap;

public abstract class PlatformCodecUtil {

    public static MediaCodec.CryptoInfo.Pattern createEmptyPattern() {
        return new MediaCodec.CryptoInfo.Pattern(0, 0);
    }

    public static MediaCodec.CryptoInfo.Pattern createPattern(int set, int clear) {
        return new MediaCodec.CryptoInfo.Pattern(set, clear);
    }

    public static Object incrementCount(ConcurrentHashMap map, Object key, Merger merger) {
        // merge stores 1 for a missing key; otherwise it stores what merger returns for the old
        // value and 1, atomically per key.
        return map.merge(key, 1, merger);
    }

    public static void noOp() {
    }

    public static boolean isSameLocaleList(Object other, LocaleList list) {
        return list.equals(other);
    }
}
