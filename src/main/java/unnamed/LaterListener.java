package unnamed;

import android.content.DialogInterface;

import com.dorrorio.lite.ui.TrailerActivity;

/**
 * "Later" on the update dialog (kind 3): this version is not offered again by itself until the app restarts.
 * "Install" on the trailer's SmartTube offer (kind 2): the bundled APK is unpacked off the main thread.
 */
public final class LaterListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppVersionInfo info;
    public final TrailerActivity activity;

    public LaterListener(int kind, AppVersionInfo info) {
        this.kind = kind;
        this.info = info;
        this.activity = null;
    }

    public LaterListener(int kind, TrailerActivity activity) {
        this.kind = kind;
        this.info = null;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 2) {
            new Thread(new TrailerTask(activity, 0)).start();
            return;
        }
        AppUpdater.currentVersion = info.latestVersion;
        dialog.dismiss();
    }
}
