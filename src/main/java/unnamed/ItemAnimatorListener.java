/*
 * One listener per view in a change animation. When the animation ends, it detaches itself from
 * the ViewPropertyAnimator, restores the view's alpha and translation, reports that the holder's
 * change is finished, removes the holder from changeAnimations and lets the animator check whether
 * all its animations are done. The two branches differ only in which holder they use.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Resets an item view when its change animation ends; kind 0 uses changeInfo.oldHolder, other kinds
 * changeInfo.newHolder.
 */
public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ChangeInfo changeInfo;
    public final DefaultItemAnimator itemAnimator;
    public final int kind;
    public final View itemView;
    public final ViewPropertyAnimator viewAnimator;

    public ItemAnimatorListener(DefaultItemAnimator itemAnimator, ChangeInfo changeInfo, ViewPropertyAnimator viewPropertyAnimator, View view, int i) {
        this.kind = i;
        this.itemAnimator = itemAnimator;
        this.changeInfo = changeInfo;
        this.viewAnimator = viewPropertyAnimator;
        this.itemView = view;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        int i = this.kind;
        DefaultItemAnimator itemAnimator = this.itemAnimator;
        ChangeInfo changeInfo = this.changeInfo;
        switch (i) {
            case 0:
                // Clears the listener so the same ViewPropertyAnimator, if reused for another
                // animation, does not call this one again.
                this.viewAnimator.setListener(null);
                View view = this.itemView;
                // Puts the view back at full opacity and zero offset, so a recycled view does not
                // keep animation leftovers.
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                itemAnimator.dispatchChangeFinished(changeInfo.oldHolder);
                // The entry is removed from changeAnimations before dispatchFinishedWhenDone runs, so it sees the change as finished.
                itemAnimator.changeAnimations.remove(changeInfo.oldHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
            default:
                this.viewAnimator.setListener(null);
                View view2 = this.itemView;
                view2.setAlpha(1.0f);
                view2.setTranslationX(0.0f);
                view2.setTranslationY(0.0f);
                itemAnimator.dispatchChangeFinished(changeInfo.newHolder);
                itemAnimator.changeAnimations.remove(changeInfo.newHolder);
                itemAnimator.dispatchFinishedWhenDone();
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        // Starting a change animation needs no extra work.
    }
}
