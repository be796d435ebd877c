package androidx.appcompat.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import unnamed.ActionBarBackground;

/**
 * UI toolkit piece, under the name its callers import (with the members they call, which the real
 * class lacks): the container of the action bar. Its background (ActionBarBackground) draws the
 * bar's own background, stacked background or split background.
 */
public class ActionBarContainer extends FrameLayout {
    /** Background, stacked background and split background. */
    public Drawable background;
    public Drawable stackedBackground;
    public Drawable splitBackground;
    /** Whether this is the split bar, and whether the stacked bar shows. */
    public boolean isSplit;
    public boolean isStacked;
    public boolean transitioning;

    public ActionBarContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.background = getBackground();
        setBackground(new ActionBarBackground(this));
    }

    /** While the bar moves in or out, its views take neither focus nor touches. */
    public void setTransitioning(boolean transitioning) {
        this.transitioning = transitioning;
        setDescendantFocusability(transitioning ? FOCUS_BLOCK_DESCENDANTS : FOCUS_AFTER_DESCENDANTS);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return this.transitioning || super.onInterceptTouchEvent(event);
    }
}
