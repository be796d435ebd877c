package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.PlayerActivity;

/**
 * The full-screen player's seek buttons: moves playback by seekMs (-10 s or +30 s), not before 0 and not past a
 * known duration, and keeps the controls up.
 */
public final class SeekClickListener2 implements View.OnClickListener {
    public final PlayerActivity activity;
    public final long seekMs;

    public SeekClickListener2(PlayerActivity activity, long seekMs) {
        this.activity = activity;
        this.seekMs = seekMs;
    }

    @Override
    public void onClick(View v) {
        ExoPlayerHandle player = activity.getPlayer();
        if (player != null) {
            long target = Math.max(player.getCurrentPosition() + seekMs, 0L);
            long duration = player.getDuration();
            player.seekTo(duration > 0L ? Math.min(target, duration) : target);
        }
        activity.view.showController();
    }
}
