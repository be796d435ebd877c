package unnamed;

import android.media.metrics.LogSessionId;

/** Media engine piece: holds a platform log session id (API 31 and later). */
public final class LogSessionIdWrapper {
    // Read to load the class before use.
    public static int initMarker;
    public final LogSessionId id;

    public LogSessionIdWrapper(LogSessionId id) {
        this.id = id;
    }
}
