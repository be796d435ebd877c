package unnamed;

import android.net.Uri;

/** Media engine piece: the local configuration of a media item (its uri and how to load it). */
public final class LocalConfig {
    public Uri uri;
}
