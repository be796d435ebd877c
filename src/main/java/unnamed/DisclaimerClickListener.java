package unnamed;

import android.content.Intent;
import android.view.View;

import com.dorrorio.lite.ui.DisclaimerActivity;
import com.dorrorio.lite.ui.MainActivity;

/**
 * The disclaimer's buttons: kind 0 (Accept & Continue) records the acceptance and opens the main
 * screen, once the box is ticked; kind 1 (Decline & Exit) closes the app.
 */
public final class DisclaimerClickListener implements View.OnClickListener {
    public final DisclaimerActivity activity;
    public final int kind;

    public DisclaimerClickListener(DisclaimerActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 0) {
            activity.finishAffinity();
            return;
        }
        if (!activity.accepted) {
            return;
        }
        activity.getSharedPreferences("dorrorio_lite_disclaimer", 0).edit().putBoolean("accepted_v1", true).apply();
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
