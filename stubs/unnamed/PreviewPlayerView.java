package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for the media engine's player view (a renderer surface with optional controls): it keeps
 * the player and its settings in fields and draws only its shutter colour; no video is shown.
 */
public final class PreviewPlayerView extends FrameLayout {
    public ExoPlayerHandle player;
    public boolean useController = true;
    public int shutterColor;

    public PreviewPlayerView(Context context) {
        super(context);
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public void setShutterBackgroundColor(int color) {
        shutterColor = color;
        setBackgroundColor(color);
    }

    public void setPlayer(ExoPlayerHandle player) {
        this.player = player;
    }
}
