package unnamed;

import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Media engine piece: the DRM session manager, as the stand-in engine has it: it counts its prepares, keeps
 * the references to sessions acquired ahead of playback, and opens no DRM session (there is no DRM here).
 */
public final class SessionManager {
    public int prepareCount;
    public Looper playbackLooper;
    public final Set<SessionReference> references = new HashSet<>();

    /** The session for the format's DRM data; the stand-in has none, so there is none to open. */
    public Object acquireSession(Looper looper, Object eventDispatcher, Format2 format, boolean shouldReleasePreacquiredSessionsBeforeRetrying) {
        this.playbackLooper = looper;
        return null;
    }
}
