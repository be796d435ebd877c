package unnamed;

import android.view.View;

import com.dorrorio.lite.ui.PlayerActivity;

/** Touch on the live player's buttons: kind 0 the favourite star, kind 1 the record button. */
public final class ButtonClickListener implements View.OnClickListener {
    public final PlayerActivity activity;
    public final int kind;

    public ButtonClickListener(PlayerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.toggleFavorite();
        } else {
            activity.toggleRecording();
        }
    }
}
