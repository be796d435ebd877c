package unnamed;

import android.os.SystemClock;

/** Media engine piece: the state of one HLS media playlist; it is not used until blacklistUntilMs (elapsed realtime). */
public final class MediaPlaylistState {
    public long blacklistUntilMs;

    public static void blacklist(MediaPlaylistState state, long durationMs) {
        state.blacklistUntilMs = SystemClock.elapsedRealtime() + durationMs;
    }
}
