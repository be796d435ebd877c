package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dorrorio.lite.LiteApp;
import com.dorrorio.lite.ui.BlockedActivity;

/**
 * Licence-state work, chosen by kind: 0 shows the stored notice once (main thread); 1, at start-up
 * (background), shows a notice left from an earlier run; 2 opens the blocked screen; 4, when a
 * block is lifted, leaves the blocked screen through the start screen's routing.
 */
public final class BlockedNotifier implements Runnable {
    public final LiteApp app;
    public final int kind;

    public BlockedNotifier(LiteApp app, int kind) {
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void run() {
        SharedPreferences prefs = app.getPrefStore().prefs;
        switch (kind) {
            case 0: {
                String notice = prefs.getString("notice", null);
                if (notice != null && !TextUtils2.isBlank(notice)) {
                    prefs.edit().remove("notice").apply();
                    Toast.makeText(app, notice, Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1:
                if (prefs.contains("notice")) {
                    new Handler(Looper.getMainLooper()).post(new BlockedNotifier(app, 0));
                }
                return;
            case 2:
                app.startActivity(new Intent(app, BlockedActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            default:
                if (BlockedActivity.isForeground) {
                    app.startActivity(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
        }
    }
}
