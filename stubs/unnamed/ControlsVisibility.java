package unnamed;

import android.view.View;

/** Stand-in for the media engine's player controls layout: it hides the controls after a time without use. */
public final class ControlsVisibility {
    public final View controls;
    public final long hideTimeoutMs;
    private final Runnable hideAction;

    public ControlsVisibility(View controls, long hideTimeoutMs) {
        this.controls = controls;
        this.hideTimeoutMs = hideTimeoutMs;
        this.hideAction = () -> controls.setVisibility(View.GONE);
    }

    /** Restarts the countdown to hiding. */
    public void resetHideCallbacks() {
        removeHideCallbacks();
        if (hideTimeoutMs > 0) {
            controls.postDelayed(hideAction, hideTimeoutMs);
        }
    }

    /** Stops the countdown, so the controls stay up. */
    public void removeHideCallbacks() {
        controls.removeCallbacks(hideAction);
    }
}
