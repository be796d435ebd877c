/*
 * Removes the target's global layout listener once the anchor view is detached, then unregisters
 * itself so it fires only once. Both mode branches take the same steps on different target types.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Removes a popup's global layout listener when its anchor view leaves the window. Mode 0 targets
 * a LayoutObserverHolder, any other mode a LayoutObserverOwner.
 */
public final class LayoutAttachListener implements View.OnAttachStateChangeListener {
    public final int mode;
    public final ListMenuPopup target;

    public LayoutAttachListener(ListMenuPopup target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onViewAttachedToWindow(View v) {
        // Nothing to do when attached.
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
        if (this.mode == 0) {
            LayoutObserverHolder cascadingPopup = (LayoutObserverHolder) this.target;
            ViewTreeObserver observer = cascadingPopup.treeObserver;
            if (observer != null) {
                // A ViewTreeObserver that is no longer alive throws when used, so the view's
                // current observer is fetched and stored before the removal.
                if (!observer.isAlive()) {
                    cascadingPopup.treeObserver = v.getViewTreeObserver();
                }
                cascadingPopup.treeObserver.removeGlobalOnLayoutListener(cascadingPopup.listener);
            }
            // Removing itself stops the view from keeping this listener, and through it the
            // target, after detachment.
            v.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
            return;
        }
        LayoutObserverOwner popupObserver = (LayoutObserverOwner) this.target;
        ViewTreeObserver treeObserver = popupObserver.treeObserver;
        if (treeObserver != null) {
            if (!treeObserver.isAlive()) {
                popupObserver.treeObserver = v.getViewTreeObserver();
            }
            popupObserver.treeObserver.removeGlobalOnLayoutListener(popupObserver.listener);
        }
        v.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) this);
    }
}
