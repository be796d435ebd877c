/*
 * Looks up a view's back-invocation dispatcher, wraps a Runnable as a back callback, and registers
 * or unregisters that callback on the dispatcher. Register and unregister take plain Objects and
 * cast them, so arguments of the wrong type throw ClassCastException.
 */
package unnamed;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokedHelper {
  public static OnBackInvokedDispatcher getBackInvokedDispatcher(View view) {
    return view.findOnBackInvokedDispatcher();
  }

  public static OnBackInvokedCallback createBackInvokedCallback(Runnable action) {
    // requireNonNull makes a null action fail here, not later when back is invoked.
    return new BackInvokedCallbackWrapper(2, Objects.requireNonNull(action));
  }

  public static void registerBackInvokedCallback(Object dispatcher, Object callback) {
    ((OnBackInvokedDispatcher) dispatcher)
        .registerOnBackInvokedCallback(1000000, (OnBackInvokedCallback) callback);
  }

  public static void unregisterBackInvokedCallback(Object dispatcher, Object callback) {
    ((OnBackInvokedDispatcher) dispatcher)
        .unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
  }
}
