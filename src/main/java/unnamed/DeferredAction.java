/*
 * Runnable that performs one of several posted callbacks, chosen by mode and applied to the
 * receiver and argument fields. Mode 0 refreshes a ViewAnchor's pointer-event menu and shows its
 * pending popup. Modes 1 and 2 attach the receiver to ActivityCallbacks or unregister those
 * callbacks from an Application. Mode 3 calls a reflected stop method. Mode 4 and the default
 * deliver the receiver to a callback.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;

import java.lang.reflect.Method;

public final class DeferredAction implements Runnable {
    public final Object receiver;
    public final Object argument;
    public final int mode;

    /**
     * Mode 0 constructor: the anchor becomes the receiver and the popup request the argument.
     */
    public DeferredAction(ViewAnchor viewAnchor, MenuPopupHelper pendingRequest) {
        this.mode = 0;
        this.receiver = viewAnchor;
        this.argument = pendingRequest;
    }

    @Override
    public final void run() {
        int i = this.mode;
        Object receiverObj = this.receiver;
        switch (i) {
            case 0:
                ViewAnchor viewAnchor = (ViewAnchor) receiverObj;
                PointerEvent pointerEvent = viewAnchor.event;
                if (pointerEvent != null) {
                    TokenCallback tokenCallback = pointerEvent.callback;
                    if (tokenCallback != null) {
                        tokenCallback.invalidateMenu(pointerEvent);
                    }
                }
                View view = (View) viewAnchor.view;
                // The popup is handled only while the anchor view is attached to a window, because
                // getWindowToken is null otherwise.
                if (view != null && view.getWindowToken() != null) {
                    MenuPopupHelper pendingRequest = (MenuPopupHelper) this.argument;
                    // A popup that is not showing is shown and stored only if it has an
                    // anchor.
                    if (!pendingRequest.isShowing()) {
                        if (pendingRequest.anchorView != null) {
                            pendingRequest.showAt(0, 0, false, false);
                            viewAnchor.request = pendingRequest;
                        }
                    } else {
                        viewAnchor.request = pendingRequest;
                    }
                }
                // task is cleared whether or not a popup was shown.
                viewAnchor.task = null;
                return;
            case 1:
                ((ActivityCallbacks) this.argument).activity = receiverObj;
                return;
            case 2:
                ((Application) this.argument).unregisterActivityLifecycleCallbacks((ActivityCallbacks) receiverObj);
                return;
            case 3:
                try {
                    Method method = ActivityRecreatorReflection.stopMethod;
                    Object stopTarget = this.argument;
                    // Prefers stopMethod, which takes a reason string. When stopMethod is null,
                    // legacyStopMethod is called with two arguments instead.
                    if (method != null) {
                        method.invoke(stopTarget, receiverObj, Boolean.FALSE, "AppCompat recreation");
                        return;
                    } else {
                        ActivityRecreatorReflection.legacyStopMethod.invoke(stopTarget, receiverObj, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only a plain RuntimeException whose message starts with "Unable to stop" is
                    // rethrown. Other runtime exceptions are dropped silently, and any other
                    // Throwable is logged.
                    if (e.getClass() != RuntimeException.class || e.getMessage() == null || !e.getMessage().startsWith("Unable to stop")) {
                    } else {
                        throw e;
                    }
                } catch (Throwable e2) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e2);
                }
                return;
            case 4:
                // Nothing happens when the holder has no callback.
                TypefaceCallback typefaceCallback = (TypefaceCallback) ((TypefaceHolder) this.argument).callback;
                if (typefaceCallback != null) {
                    typefaceCallback.onFontRetrieved((Typeface) receiverObj);
                    return;
                }
                return;
            default:
                ((ResultCallback2) this.argument).onResult(receiverObj);
                return;
        }
    }

    /**
     * The first parameter is stored in argument and the third in receiver.
     */
    public DeferredAction(Object receiver, int mode, Object argument) {
        this.mode = mode;
        this.argument = receiver;
        this.receiver = argument;
    }
}
