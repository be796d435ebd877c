package unnamed;

import android.net.Uri;

/**
 * Media engine piece: one HLS media playlist of the playlist tracker. The stand-in engine plays no HLS, so a
 * load only records which playlist URL was asked for.
 */
public final class PlaylistBundle {
    public boolean loadPending;
    public Uri requestedUrl;

    public void loadPlaylist(Uri playlistUrl) {
        this.requestedUrl = playlistUrl;
    }
}
