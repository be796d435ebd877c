/*
 * Holds a media item's uri and loading settings in fields that can be reassigned, unlike the final
 * fields of Media3's class.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/** Media engine piece: the local configuration of a media item (its uri and how to load it). */
public final class LocalConfig {
    public Uri uri;
    public String mimeType;
    public DrmConfig drmConfiguration;
    public List streamKeys;
    public String customCacheKey;
    public ExoMediaItemBuilder subtitleConfigurations;
    public Object tag;
    public long imageDurationMs;

    public LocalConfig(Uri uri, String mimeType, DrmConfig drmConfiguration, List streamKeys, String customCacheKey,
            ExoMediaItemBuilder subtitleConfigurations, Object tag, long imageDurationMs) {
        this.uri = uri;
        this.mimeType = mimeType;
        this.drmConfiguration = drmConfiguration;
        this.streamKeys = streamKeys;
        this.customCacheKey = customCacheKey;
        this.subtitleConfigurations = subtitleConfigurations;
        this.tag = tag;
        this.imageDurationMs = imageDurationMs;
    }
}
