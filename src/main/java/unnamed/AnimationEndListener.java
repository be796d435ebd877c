/*
 * Runs when an action bar animation ends and does the cleanup for the delegate it was built with.
 * kind picks the branch. Kind 0 hides the container after its hide animation, ends any open action
 * mode through its callback and asks the overlay layout to apply window insets again. Any other
 * kind only drops actionModeView and asks the container to lay out again.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

public final class AnimationEndListener extends RegexUtil {
    public final ActionBarDelegate delegate;
    public final int kind;

    public AnimationEndListener(ActionBarDelegate actionBarDelegate, int i) {
        this.kind = i;
        this.delegate = actionBarDelegate;
    }

    @Override // unnamed.RegexUtil
    public final void onAnimationEnd() {
        int i = this.kind;
        ActionBarDelegate actionBarDelegate = this.delegate;
        switch (i) {
            case 0:
                // In overlay mode both the content and the container were moved by the animation,
                // so they go back to zero offset before the container is hidden. This only happens
                // when a content view exists.
                if (actionBarDelegate.overlayMode) {
                    View contentView = actionBarDelegate.contentView;
                    if (contentView != null) {
                        contentView.setTranslationY(0.0f);
                        actionBarDelegate.actionBarContainer.setTranslationY(0.0f);
                    }
                }
                // The container leaves layout once the animation is done.
                actionBarDelegate.actionBarContainer.setVisibility(View.GONE);
                actionBarDelegate.actionBarContainer.setTransitioning(false);
                // The callback is told the mode is destroyed before actionMode and
                // actionModeCallback are cleared, so it still gets the live mode object.
                actionBarDelegate.actionModeView = null;
                MenuCallback menuCallback = actionBarDelegate.actionModeCallback;
                if (menuCallback != null) {
                    menuCallback.onDestroyActionMode(actionBarDelegate.actionMode);
                    actionBarDelegate.actionMode = null;
                    actionBarDelegate.actionModeCallback = null;
                }
                ActionBarOverlayLayout actionBarOverlayLayout = actionBarDelegate.overlayLayout;
                if (actionBarOverlayLayout != null) {
                    WeakHashMap weakHashMap = ViewAnimations.animatorMap;
                    // After the bar leaves, the overlay layout asks for insets again so the
                    // content can take the space it freed.
                    ViewCompat.requestApplyInsets(actionBarOverlayLayout);
                    return;
                }
                return;
            default:
                actionBarDelegate.actionModeView = null;
                actionBarDelegate.actionBarContainer.requestLayout();
                return;
        }
    }
}
