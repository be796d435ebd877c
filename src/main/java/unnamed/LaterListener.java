package unnamed;

import android.content.DialogInterface;

/** "Later" on the update dialog (kind 3): this version is not offered again by itself until the app restarts. */
public final class LaterListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppVersionInfo info;

    public LaterListener(int kind, AppVersionInfo info) {
        this.kind = kind;
        this.info = info;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppUpdater.currentVersion = info.latestVersion;
        dialog.dismiss();
    }
}
