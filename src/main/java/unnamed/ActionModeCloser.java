/*
 * Runs a completion step on an action bar context view when an animation ends, unless that run was
 * canceled. Start calls the view's static hook and clears the flag, cancel sets it, and end checks
 * it, so only an uncanceled run nulls the view's field and passes hideOffset on.
 */
package unnamed;

import androidx.appcompat.widget.ActionBarContextView;

public final class ActionModeCloser implements ActionModeCallback {
    public int hideOffset;
    public final ActionBarContextView contextView;
    public boolean canceled;

    public ActionModeCloser(ActionBarContextView actionBarContextView) {
        this.contextView = actionBarContextView;
        this.canceled = false;
    }

    @Override // unnamed.ActionModeCallback
    public final void onAnimationEnd() {
        if (this.canceled) {
            return;
        }
        ActionBarContextView actionBarContextView = this.contextView;
        actionBarContextView.n = null;
        ActionBarContextView.b(actionBarContextView, this.hideOffset);
    }

    @Override // unnamed.ActionModeCallback
    public final void onAnimationCancel() {
        this.canceled = true;
    }

    @Override // unnamed.ActionModeCallback
    public final void onAnimationStart() {
        ActionBarContextView.a(this.contextView);
        this.canceled = false;
    }
}
