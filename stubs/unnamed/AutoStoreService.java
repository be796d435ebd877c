package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.IBinder;

/**
 * UI toolkit piece: the service an app declares to carry the autoStoreLocales meta-data; it is never
 * started. flags are the package manager flags that read its meta-data.
 */
public final class AutoStoreService extends Service {
    public static final int flags = PackageManager.GET_META_DATA;

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException();
    }
}
