/*
 * Reacts to playlist load failures for a PlaylistLoader. For certain HTTP errors, it excludes the
 * failed media playlist for a time, but only while at least one other variant is still available.
 * It always returns false and makes no change while the loader has a pending load.
 */
package unnamed;

import android.net.Uri;
import android.os.SystemClock;

import java.io.IOException;

public final class PlaylistErrorHandler implements LoadErrorPolicy {
    public final PlaylistLoader owner;

    public PlaylistErrorHandler(PlaylistLoader playlistLoader) {
        this.owner = playlistLoader;
    }

    @Override // unnamed.LoadErrorPolicy
    public final void unregister() {
        this.owner.loadListeners.remove(this);
    }

    @Override // unnamed.LoadErrorPolicy
    public final boolean onLoadError(Uri uri, CodecInfoPool codecInfoPool, boolean forceRetry) {
        RetryAction retryAction = null;
        PlaylistLoader playlistLoader = this.owner;
        // While a load is pending, no exclusion is applied.
        if (playlistLoader.pendingLoad != null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        MasterPlaylist masterPlaylist = playlistLoader.masterPlaylist;
        int i = Util.SDK_INT;
        int index = 0;
        int blacklisted = 0;
        // Counts the variants whose exclusion time has not yet passed; a variant with no tracked
        // state counts as usable.
        while (index < masterPlaylist.variants.size()) {
            MediaPlaylistState mediaPlaylistState = (MediaPlaylistState) playlistLoader.mediaStates.get(((VariantInfo) masterPlaylist.variants.get(index)).url);
            if (mediaPlaylistState != null && now < mediaPlaylistState.blacklistUntilMs) {
                blacklisted++;
            }
            index++;
        }
        int size = playlistLoader.masterPlaylist.variants.size();
        playlistLoader.stats.getClass();
        // The error is read from the buffer field, and anything that is not an IOException throws
        // ClassCastException here.
        IOException iOException = (IOException) codecInfoPool.buffer;
        // Exclude the failing playlist for a minute while another variant is still usable
        if (iOException instanceof HttpResponseException) {
            int code = ((HttpResponseException) iOException).statusCode;
            if (code == 403 || code == 404 || code == 410 || code == 416 || code == 500 || code == 503) {
                // Example: with 3 variants and 1 excluded, 2 remain, so the failing one can be
                // excluded. With 2 variants and 1 excluded, only 1 remains, and nothing is
                // excluded.
                if (size - blacklisted > 1) {
                    retryAction = new RetryAction(2, 60000L);
                }
            }
        }
        if (retryAction != null && retryAction.type == 2) {
            MediaPlaylistState mediaPlaylistState2 = (MediaPlaylistState) playlistLoader.mediaStates.get(uri);
            // A uri with no tracked state is not excluded.
            if (mediaPlaylistState2 != null) {
                MediaPlaylistState.blacklist(mediaPlaylistState2, retryAction.delayMs);
            }
        }
        return false;
    }
}
