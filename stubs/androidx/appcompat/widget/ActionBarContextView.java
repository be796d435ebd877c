package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ViewAnchor;

/**
 * UI toolkit piece, under the name its callers import (with the members they call, which the real
 * class lacks): the bar of an action mode, with a title, a subtitle and an optional custom view.
 */
public class ActionBarContextView extends LinearLayout {
    /** The running show or hide animation, cleared when it ends. */
    public ViewPropertyAnimator n;
    /** The presenter of the mode's menu. */
    public ViewAnchor l;
    /** Whether the title may be left out. */
    public boolean A;
    public final TextView titleView;
    public final TextView subtitleView;
    public View customView;

    public ActionBarContextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setOrientation(VERTICAL);
        this.titleView = new TextView(context);
        this.subtitleView = new TextView(context);
        this.subtitleView.setVisibility(GONE);
        addView(this.titleView);
        addView(this.subtitleView);
    }

    /** Shows the bar when its show or hide animation starts. */
    public static void a(ActionBarContextView view) {
        view.setVisibility(VISIBLE);
    }

    /** Gives the bar its final visibility when the animation ends. */
    public static void b(ActionBarContextView view, int visibility) {
        view.setVisibility(visibility);
    }

    public CharSequence getTitle() {
        return this.titleView.getText();
    }

    public void setTitle(CharSequence title) {
        this.titleView.setText(title);
    }

    public CharSequence getSubtitle() {
        return this.subtitleView.getText();
    }

    public void setSubtitle(CharSequence subtitle) {
        this.subtitleView.setText(subtitle);
        this.subtitleView.setVisibility(subtitle == null || subtitle.length() == 0 ? GONE : VISIBLE);
    }

    public void setCustomView(View view) {
        if (this.customView != null) {
            removeView(this.customView);
        }
        this.customView = view;
        if (view != null) {
            addView(view);
        }
    }

    public void setTitleOptional(boolean titleOptional) {
        if (titleOptional != this.A) {
            requestLayout();
        }
        this.A = titleOptional;
    }
}
