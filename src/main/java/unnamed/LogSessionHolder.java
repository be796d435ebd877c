package unnamed;

import android.media.metrics.LogSessionId;

public final class LogSessionHolder {
    public final LogSessionIdWrapper logSessionIdWrapper;

    static {
        if (AudioFormats.sdkInt < 31) {
            new LogSessionHolder();
        } else {
            int unused = LogSessionIdWrapper.initMarker;
        }
    }

    /**
     * Only allowed below API 31. This instance carries no log session, so the wrapper stays null.
     */
    public LogSessionHolder() {
        Assertions.checkState(AudioFormats.sdkInt < 31);
        this.logSessionIdWrapper = null;
    }

    /**
     * Wraps a real session id. The constructor does not check the API level.
     */
    public LogSessionHolder(LogSessionId logSessionId) {
        this.logSessionIdWrapper = new LogSessionIdWrapper(logSessionId);
    }
}
