/*
 * Fades a toggle's icon and label together by scaling the animator's float value by 255 as their
 * alpha, then redraws the root.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ToggleViewHolder holder;

    public FadeAnimatorListener(ToggleViewHolder toggleViewHolder) {
        this.holder = toggleViewHolder;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animator) {
        // The cast truncates, so a value of 0.5 gives 127.
        int i = (int) (((Float) animator.getAnimatedValue()).floatValue() * 255);
        this.holder.iconView.setAlpha(i);
        this.holder.labelView.setAlpha(i);
        this.holder.root.invalidate();
    }
}
