/*
 * Runs one of several background jobs on a thread, chosen by the mode given to the constructor.
 * Mode 0 loops until interrupted: it loads a config, publishes it to AbstractRecord.config with an
 * expiry in ProvisionConfigLoader.cachedAtMillis, then sleeps on ProvisionConfigLoader's lock and
 * condition, which a refresh request can cut short. Mode 1 runs on API 33 and later when a locale
 * metadata component is not yet enabled: it copies app-stored locale tags to the system locale
 * service if the system has none, then enables the component. Mode 2 starts a mode-3 worker on a
 * new single-thread executor, and mode 3 and any other mode call AppUtils.runWithCallback.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;

import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public final class BackgroundWorker implements Runnable {
  public final Context context;
  public final int mode;

  public BackgroundWorker(Context context, int i) {
    this.mode = i;
    this.context = context;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        Context context = this.context;
        AppUtils.checkNotNull(context);

        int attempt = 0;
        while (!Thread.currentThread().isInterrupted()) {
          ConfigResult result;
          try {
            // Any exception is treated like a null result, so it takes the failure path with
            // backoff.
            result = ProvisionConfigLoader.loadAiConfig(context);
          } catch (Exception ignored) {
            result = null;
          }

          // seconds until the next fetch
          int next;
          int nextAttempt;
          if (result != null) {
            AbstractRecord.config = result.config;
            // cachedAtMillis holds the expiry time, not the fetch time. For example, a ttl of 600
            // s expires ten minutes from now.
            ProvisionConfigLoader.cachedAtMillis = System.currentTimeMillis() + result.ttlSeconds * 1000L;
            nextAttempt = 0;
            // refresh at 80% of the validity, between 60 and 3000 seconds
            next = AppUtils.coerceIn(result.ttlSeconds * 8 / 10, 60, 3000);
          } else {
            nextAttempt = attempt + 1;
            // A failed fetch keeps the last good config until its expiry passes, and only then
            // clears it.
            if (System.currentTimeMillis() >= ProvisionConfigLoader.cachedAtMillis) AbstractRecord.config = null;
            // backoff on failure: 30 s doubled per failed attempt, at most 600 s
            next = (int) AppUtils.coerceAtMost(30L << AppUtils.coerceIn(attempt, 0, 5), 600L);
          }
          // wait out the delay unless a refresh is requested earlier
          ReentrantLock rl = ProvisionConfigLoader.refreshLock;
          rl.lock();
          try {
            // A request that was flagged while the fetch ran is seen here under the lock, so the
            // wait is skipped instead of missing it. await releases the lock while waiting.
            if (!ProvisionConfigLoader.refreshRequested) {
              //noinspection ResultOfMethodCallIgnored
              ProvisionConfigLoader.refreshCondition.await(next * 1000L, TimeUnit.MILLISECONDS);
            }
            // an explicit request resets the backoff
            attempt = ProvisionConfigLoader.refreshRequested ? 0 : nextAttempt;
            // The flag is cleared under the same lock, so each request triggers one immediate
            // refetch.
            ProvisionConfigLoader.refreshRequested = false;
          } catch (InterruptedException interrupted) {
            // Interruption during the wait ends the loop, because the interrupt status is cleared
            // when the exception is thrown and the while check would not see it.
            break;
          } finally {
            rl.unlock();
          }
        }
        return;
      }
      case 1: {
        int sdk = Build.VERSION.SDK_INT;
        if (sdk >= 33) {
          Context context = this.context;
          ComponentName name = new ComponentName(context,
              "androidx.appcompat.app.AppLocalesMetadataHolderService");
          // A value of 1 is COMPONENT_ENABLED_STATE_ENABLED. Once the component is enabled below,
          // later runs skip this whole block, so the locale hand-over happens once.
          if (context.getPackageManager().getComponentEnabledSetting(name) != 1) {
            LocaleListWrapper locales;
            if (sdk >= 33) {
              Object localeManager = null;
              // Takes the system locale service from the first delegate that is still alive and
              // has a context. Cleared weak references are skipped.
              ObjectSetIterator iterator = new ObjectSetIterator(UiDelegate.activeDelegates);
              while (iterator.hasNext()) {
                UiDelegate delegate = (UiDelegate) ((WeakReference) iterator.next()).get();
                if (delegate == null) {
                  continue;
                }
                Context delegateContext = ((UiDelegateImpl) delegate).context;
                if (delegateContext != null) {
                  localeManager = delegateContext.getSystemService("locale");
                  break;
                }
              }
              if (localeManager != null) {
                LocaleList list = LocaleManagerHelper.getApplicationLocales(localeManager);
                locales = new LocaleListWrapper(new PlatformLocales(list));
              } else {
                locales = LocaleListWrapper.EMPTY;
              }
            } else {
              locales = UiDelegate.storedLocales;
              if (locales == null) {
                locales = LocaleListWrapper.EMPTY;
              }
            }
            // hand the locales kept by the app to the system if it has none yet
            if (locales.impl.isEmpty()) {
              String tags = StorageUtils.readStoredLocales(context);
              Object systemService = context.getSystemService("locale");
              if (systemService != null) {
                LocaleManagerHelper.setApplicationLocales(systemService, LocaleListHelper.forLanguageTags(tags));
              }
            }
            // DONT_KILL_APP keeps the app process running.
            context.getPackageManager().setComponentEnabledSetting(name, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
          }
        }
        // The flag is set whether or not the migration ran, including below API 33.
        UiDelegate.localesChecked = true;
        return;
      }
      case 2:
        // With a core size of 0 and a keep-alive of 0, the pool's single thread ends once the
        // mode-3 task finishes.
        new ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue())
            .execute(new BackgroundWorker(this.context, 3));
        return;
      default: {
        Context c = this.context;
        InlineExecutor exec = new InlineExecutor(1);
        ResultCallback handlerCb = AppUtils.defaultCallback;
        AppUtils.runWithCallback(c, exec, handlerCb, false);
        return;
      }
    }
  }
}
