package unnamed;

import android.net.Uri;

/** Media engine piece: listener told when a playlist fails to load; it may exclude the playlist for a while. */
public interface LoadErrorPolicy {
    void unregister();

    boolean onLoadError(Uri uri, CodecInfoPool errorInfo, boolean forceRetry);
}
