package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.VlcPlayerActivity;

/** Hides the VLC player's bottom bar (seek buttons and HUD) once its timer runs out. */
public final class HideBarTask implements Runnable {
    public final VlcPlayerActivity activity;
    public final int kind;

    public HideBarTask(VlcPlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (activity.controlBar != null) {
            activity.controlBar.setVisibility(View.GONE);
        }
    }
}
