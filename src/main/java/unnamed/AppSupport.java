package unnamed;

import android.content.Context;

/** The load control of the full-screen player, sized by the buffer setting (15, 30 or 60 s; 30 s by default). */
public final class AppSupport {
    private AppSupport() {
    }

    public static MediaSourceFactory2 buildLoadControl(Context context) {
        int bufferMs = context.getApplicationContext().getSharedPreferences("dorrorio_lite_settings", 0).getInt("buffer", 30000);
        // Playback starts after 2.5 s of media (5 s after a stall) and the buffer fills up to the setting.
        return new MediaSourceFactory2(new AllocationPool(), bufferMs, bufferMs, 2500, 5000, -1, 0);
    }
}
