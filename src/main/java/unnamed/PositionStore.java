package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Resume positions of movies and episodes in ms, in the "dorrorio_lite_resume" preferences, keyed by the hex
 * hash of the stream URL (the key the VLC player and Home read directly).
 */
public final class PositionStore {
    public final SharedPreferences prefs;

    public PositionStore(Context context) {
        this.prefs = context.getApplicationContext().getSharedPreferences("dorrorio_lite_resume", 0);
    }

    public long load(String url) {
        return prefs.getLong(Integer.toHexString(url.hashCode()), 0L);
    }

    /**
     * Keeps the position reached; a title watched past 95 % of a known duration counts as finished and is kept
     * at 0, so it starts over next time.
     */
    public void save(long positionMs, long durationMs, String url) {
        long kept = durationMs > 0L && positionMs >= durationMs * 95 / 100 ? 0L : Math.max(positionMs, 0L);
        prefs.edit().putLong(Integer.toHexString(url.hashCode()), kept).apply();
    }
}
