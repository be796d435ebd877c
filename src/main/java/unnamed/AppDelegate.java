/*
 * Holds static state shared by all delegates: a serial registry executor, locale fields, a weakly
 * held set of active delegates with its own lock, and a cached flag read from a service's manifest
 * meta-data. isAutoStoreLocalesEnabled looks the flag up through the package manager on first use
 * and keeps the answer in a static Boolean. removeDelegate prunes the active set under
 * delegatesLock.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public abstract class AppDelegate {

  public static final SerialExecutor delegateRegistry =
          new SerialExecutor(new ThreadExecutor());
  public static final int defaultNightMode = -100;
  public static AppLocales requestedAppLocales = null;
  public static AppLocales storedAppLocales = null;
  public static Boolean autoStoreLocales = null;
  public static boolean localeConfigChecked = false;
  /**
   * Entries are weak references, so a delegate can be garbage collected while still listed;
   * removeDelegate clears such entries.
   */
  public static final WeakDelegateSet activeDelegates = new WeakDelegateSet();
  public static final Object delegatesLock = new Object();
  public static final Object servicesLock = new Object();

  /** Reads the autoStoreLocales meta-data of {@link AutoStoreService} once and caches it. */
  public static boolean isAutoStoreLocalesEnabled(Context context) {
    // A null field means the meta-data has not been read yet; once true or false is stored, later
    // calls skip the package manager query.
    if (autoStoreLocales == null) {
      try {
        int serviceFlags = AutoStoreService.flags;
        // Below API 24, GET_DISABLED_COMPONENTS lets the lookup still return the service info when
        // the service component is disabled.
        int serviceInfoFlags =
            Build.VERSION.SDK_INT >= 24
                ? Api24Flags.disabledComponentFlag() | PackageManager.GET_META_DATA
                : PackageManager.GET_META_DATA | PackageManager.GET_DISABLED_COMPONENTS;
        Bundle metaData =
            context
                .getPackageManager()
                .getServiceInfo(
                    new ComponentName(context, AutoStoreService.class), serviceInfoFlags)
                .metaData;
        if (metaData != null) {
          autoStoreLocales = metaData.getBoolean("autoStoreLocales");
        }
      } catch (PackageManager.NameNotFoundException e) {
        // A service missing from the manifest caches false, so the failed lookup is not repeated.
        autoStoreLocales = false;
      }
    }
    return autoStoreLocales;
  }

  /** Removes the given delegate and any cleared references from the active delegates. */
  public static void removeDelegate(AppDelegate toRemove) {
    // The whole scan and every removal happen while delegatesLock is held.
    synchronized (delegatesLock) {
      WeakDelegateSet delegates = activeDelegates;
      SetIterator it = new SetIterator(delegates);
      while (it.hasNext()) {
        // get() returns null for a collected delegate, so one pass drops both the identity match
        // and any cleared references.
        AppDelegate delegate = (AppDelegate) ((WeakReference) it.next()).get();
        if (delegate == toRemove || delegate == null) {
          it.remove();
        }
      }
    }
  }

  public abstract void onStart();

  public abstract void onStop();

  public abstract boolean requestWindowFeature(int featureId);

  public abstract void setLocalNightMode(int nightMode);

  public abstract void setContentView(View view);

  public abstract void setContentView(View view, ViewGroup.LayoutParams params);

  public abstract void setTitle(CharSequence charSequence);
}
