/*
 * Thin wrappers over the platform back-invoked dispatcher: fetch it from an activity, register an
 * ActivityRef through a BackInvokedCallbackWrapper, and unregister.
 */
package unnamed;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackCallbackHelper {
  public static OnBackInvokedDispatcher getBackDispatcher(Activity activity) {
    return activity.getOnBackInvokedDispatcher();
  }

  public static OnBackInvokedCallback registerCallback(Object dispatcher, ActivityRef callback) {
    Objects.requireNonNull(callback);
    BackInvokedCallbackWrapper cb =
        new BackInvokedCallbackWrapper(0, callback);
    BackInvokedHelper.registerBackInvokedCallback(dispatcher, cb);
    // Callers must keep this wrapper and pass it to unregisterCallback, since the dispatcher never
    // sees the ActivityRef itself.
    return cb;
  }

  public static void unregisterCallback(Object dispatcher, Object callback) {
    ((OnBackInvokedDispatcher) dispatcher)
        .unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
  }
}
