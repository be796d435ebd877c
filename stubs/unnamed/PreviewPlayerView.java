package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the media engine's player view (a renderer surface with optional controls): it keeps
 * the player and its settings in fields, shows and hides its stand-in controls and tells who listens;
 * it draws only its shutter colour; no video is shown.
 */
public final class PreviewPlayerView extends FrameLayout {
    public ExoPlayerHandle player;
    public boolean useController = true;
    public int shutterColor;
    // The control view over the video, how long it stays up without use, and who hears it show and hide.
    public final ControllerState controller;
    public int controllerShowTimeoutMs = 5000;
    public ControllerListener controllerVisibilityListener;
    // How the video would be scaled into the view: 0 fit, 3 fill, 4 zoom.
    public int resizeMode;
    private final Runnable hideTask = this::hideController;

    public PreviewPlayerView(Context context) {
        super(context);
        controller = new ControllerState(context);
        controller.setVisibility(GONE);
        addView(controller, new LayoutParams(-1, -1));
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
        if (!useController) {
            hideController();
        }
    }

    public void setControllerShowTimeoutMs(int timeoutMs) {
        controllerShowTimeoutMs = timeoutMs;
    }

    public void setControllerVisibilityListener(ControllerListener listener) {
        controllerVisibilityListener = listener;
    }

    public void setResizeMode(int resizeMode) {
        this.resizeMode = resizeMode;
    }

    public void setShowSubtitleButton(boolean show) {
        showButton(controller.subtitleButton, show);
    }

    public void setShowRewindButton(boolean show) {
        showButton(controller.rewindButton, show);
    }

    public void setShowFastForwardButton(boolean show) {
        showButton(controller.fastForwardButton, show);
    }

    public void setShowNextButton(boolean show) {
        showButton(controller.nextButton, show);
    }

    public void setShowPreviousButton(boolean show) {
        showButton(controller.previousButton, show);
    }

    /** Shows the controls (when in use) and hides them again after the timeout. */
    public void showController() {
        if (!useController) {
            return;
        }
        if (controller.getVisibility() != VISIBLE) {
            controller.setVisibility(VISIBLE);
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChanged(VISIBLE);
            }
        }
        removeCallbacks(hideTask);
        if (controllerShowTimeoutMs > 0) {
            postDelayed(hideTask, controllerShowTimeoutMs);
        }
    }

    public void hideController() {
        removeCallbacks(hideTask);
        if (controller.getVisibility() == VISIBLE) {
            controller.setVisibility(GONE);
            if (controllerVisibilityListener != null) {
                controllerVisibilityListener.onVisibilityChanged(GONE);
            }
        }
    }

    private static void showButton(View button, boolean show) {
        if (button != null) {
            button.setVisibility(show ? VISIBLE : GONE);
        }
    }

    public void setShutterBackgroundColor(int color) {
        shutterColor = color;
        setBackgroundColor(color);
    }

    public void setPlayer(ExoPlayerHandle player) {
        this.player = player;
        controller.player = player;
    }
}
