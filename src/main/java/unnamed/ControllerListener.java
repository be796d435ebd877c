package unnamed;

import android.view.View;
import android.widget.Toast;

import com.dorrorio.lite.ui.VlcPlayerActivity;

import org.videolan.libvlc.MediaPlayer;

/**
 * Kind 18: shows the player's seek buttons (target) exactly while the player controls are shown. Kind 24: the
 * VLC player's events (target is the VlcPlayerActivity): play and pause refresh the HUD, the end of the media
 * closes the player, and an error closes it with a message.
 */
public final class ControllerListener implements MediaPlayer.EventListener {
    public final int kind;
    public final Object target;

    public ControllerListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /** Called by the player view when its controls are shown or hidden (View.VISIBLE or View.GONE). */
    public void onVisibilityChanged(int visibility) {
        ((View) target).setVisibility(visibility);
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        VlcPlayerActivity activity = (VlcPlayerActivity) target;
        switch (event.type) {
            case MediaPlayer.Event.Playing:
            case MediaPlayer.Event.Paused:
                activity.showHud("");
                return;
            case MediaPlayer.Event.EndReached:
                activity.finish();
                return;
            case MediaPlayer.Event.EncounteredError:
                Toast.makeText(activity, "Playback error", Toast.LENGTH_LONG).show();
                activity.finish();
                return;
            default:
        }
    }
}
