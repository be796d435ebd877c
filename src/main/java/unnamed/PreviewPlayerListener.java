package unnamed;

import android.content.Intent;

import com.dorrorio.lite.ui.PlayerActivity;
import com.dorrorio.lite.ui.VlcPlayerActivity;

/**
 * Listens to a player. Kind 0, the Live TV preview: after a playback error the preview is retried 3 s later.
 * Kind 1, the full-screen player: a buffering that lasts 15 s counts as a stall and reconnects, reaching ready
 * clears the retry state, and an error reconnects, except a movie or episode in the "auto" VOD player setting,
 * which is handed over to VLC at the position reached.
 */
public final class PreviewPlayerListener implements PlayerListener {
    public final LiveTvPage page;
    public final PlayerActivity activity;
    public final ExoPlayerHandle player;
    public final int kind;

    public PreviewPlayerListener(LiveTvPage page, ExoPlayerHandle player, int kind) {
        this.page = page;
        this.activity = null;
        this.player = player;
        this.kind = kind;
    }

    public PreviewPlayerListener(PlayerActivity activity, ExoPlayerHandle player, int kind) {
        this.page = null;
        this.activity = activity;
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onPlaybackStateChanged(PlayerEvents events) {
        // 4 is the playback state event.
        if (kind != 1 || !events.containsAny(4)) {
            return;
        }
        Runnable stallCheck = activity.getReconnectTask();
        activity.mainHandler.removeCallbacks(stallCheck);
        int state = player.getPlaybackState();
        if (state == 3) {
            activity.setStallCount(0);
            activity.setReconnectAttempts(0);
        } else if (state == 2) {
            activity.mainHandler.postDelayed(stallCheck, 15000L);
        }
    }

    @Override
    public void onPlayerError(PlaybackError error) {
        if (kind != 1) {
            // The retry only resumes this player if the page still holds it (MultiTaskRunnable 25).
            page.handler.postDelayed(new MultiTaskRunnable(page, 25, player), 3000L);
            return;
        }
        String vodPlayer = activity.getApplicationContext().getSharedPreferences("dorrorio_lite_settings", 0)
                .getString("vod_player", "auto");
        if (activity.getStreamUrl() != null && "auto".equals(vodPlayer)) {
            activity.startActivity(new Intent(activity, VlcPlayerActivity.class).putExtras(activity.getIntent())
                    .putExtra("start", player.getCurrentPosition()));
            activity.finish();
            return;
        }
        activity.scheduleReconnect();
    }
}
