package unnamed;

import android.app.Activity;

/**
 * Reloads the playlist's guide now (run on its own thread) and tells the result on the UI thread,
 * then refreshes the settings rows. mode is the choice that started it: 0 "Refresh guide now",
 * 1 back to the provider's guide, 2 a new custom URL; each forces the reload.
 */
public final class GuideUpdateTask implements Runnable {
    public final Playlist playlist;
    public final Activity activity;
    public final SettingRow onChanged;
    public final int mode;

    public GuideUpdateTask(Playlist playlist, Activity activity, SettingRow onChanged, int mode) {
        this.playlist = playlist;
        this.activity = activity;
        this.onChanged = onChanged;
        this.mode = mode;
    }

    @Override
    public final void run() {
        // null means success; UpdateToast then says "Guide updated".
        String message = EpgStore.instance.refreshGuide(playlist, true);
        activity.runOnUiThread(new UpdateToast(activity, message, onChanged, mode));
    }
}
