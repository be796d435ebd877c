package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * androidx.core piece (ActivityCompat): before API 23 a permission request is answered at once,
 * with the grants the app already holds, as the result of request 42.
 */
public final class PermissionResultTask implements Runnable {
    public final Activity activity;
    public final String[] permissions;

    public PermissionResultTask(Activity activity, String[] permissions) {
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public void run() {
        PackageManager packageManager = activity.getPackageManager();
        int[] grantResults = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            grantResults[i] = packageManager.checkPermission(permissions[i], activity.getPackageName());
        }
        activity.onRequestPermissionsResult(42, permissions, grantResults);
    }
}
