package unnamed;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Media engine piece: the HLS playlist tracker, its master playlist, the state of each media playlist and its listeners. */
public final class PlaylistLoader {
    public final CopyOnWriteArrayList loadListeners = new CopyOnWriteArrayList();
    // Keyed by playlist Uri.
    public final HashMap mediaStates = new HashMap();
    public final DefaultLoadErrorHandlingPolicy stats;
    public MasterPlaylist masterPlaylist;
    // The load in progress, if any.
    public Object pendingLoad;

    public PlaylistLoader(DefaultLoadErrorHandlingPolicy stats) {
        this.stats = stats;
    }
}
