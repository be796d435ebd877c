/*
 * Fetches a package's certificates from the signatures field of package info requested with flag
 * 64; the int argument goes unchanged to Handler2.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

public final class LegacyPackageSignatures extends Handler2 {
    @Override // unnamed.Handler2
    public Signature[] getPackageSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        Signature[] signatures = packageManager.getPackageInfo(packageName, 64).signatures;
        return signatures;
    }

    public LegacyPackageSignatures(int i) {
        super(i);
    }
}
