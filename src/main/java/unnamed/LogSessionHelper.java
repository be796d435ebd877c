/*
 * Copies a log session id into the target's parameters under "log-session-id", but skips it when
 * the id equals LogSessionId.LOG_SESSION_ID_NONE.
 */
package unnamed;

import android.media.metrics.LogSessionId;

public abstract class LogSessionHelper {
    public static void writeSessionId(SessionTarget sessionTarget, LogSessionHolder logSessionHolder) {
        LogSessionIdWrapper sessionHandle = logSessionHolder.logSessionIdWrapper;
        // getClass() makes a null wrapper fail here with a NullPointerException.
        sessionHandle.getClass();
        LogSessionId logSessionId = sessionHandle.id;
        if (!logSessionId.equals(LogSessionId.LOG_SESSION_ID_NONE)) {
            sessionTarget.params.setString("log-session-id", logSessionId.getStringId());
        }
    }
}
