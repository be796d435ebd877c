package unnamed;

import android.net.Uri;

/** Helpers for the M3U sources a user adds by URL or file path. */
public final class PlaylistUtils {
    private PlaylistUtils() {
    }

    /** The name of a playlist added by URL: the URL's host; empty for a file path, which has none. */
    public static String titleFrom(String raw) {
        String host = Uri.parse(raw.trim()).getHost();
        return host != null ? host : "";
    }
}
