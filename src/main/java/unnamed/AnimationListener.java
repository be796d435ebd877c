/*
 * Relays one animation's callbacks in one of two modes chosen by constructor. The toolbar mode
 * shows the toolbar's view on start and applies a saved visibility on end unless a cancel came
 * first. The set mode counts end callbacks from each animator in a ViewPropertyAnimatorCompatSet
 * and forwards one start and one end to the set's own listener.
 */
package unnamed;

import android.view.View;

public final class AnimationListener extends ViewPropertyAnimatorListenerAdapter {
    /**
     * Set by the constructor: 0 for the toolbar constructor, 1 for the set constructor. Every
     * callback branches on it.
     */
    public final int kind;
    public final Object target;
    /**
     * In kind 0, records that the animation was cancelled; in kind 1, records that the set's start
     * was already forwarded.
     */
    public boolean cancelled;
    /**
     * In kind 0, the visibility to apply at the end; in kind 1, how many animators have ended so
     * far.
     */
    public int counter;

    public AnimationListener(ToolbarWidgetWrapper owner, int visibility) {
        super();
        this.kind = 0;
        this.target = owner;
        this.cancelled = false;
        this.counter = visibility;
    }

    @Override
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0:
                if (!this.cancelled) {
                    ((ToolbarWidgetWrapper) this.target).toolbar.setVisibility(this.counter);
                    return;
                }
                return;
            default:
                // With three animators the counter goes 1, 2, 3, and only the third end reaches
                // the set's listener.
                int ended = this.counter + 1;
                this.counter = ended;
                ViewPropertyAnimatorCompatSet set = (ViewPropertyAnimatorCompatSet) this.target;
                // Notify once every animation in the set has ended.
                if (ended == set.animators.size()) {
                    ViewPropertyAnimatorListener listener = set.listener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                    // Clearing the counter, the start flag and isStarted lets the same set be run
                    // again and report afresh.
                    this.counter = 0;
                    this.cancelled = false;
                    set.isStarted = false;
                    return;
                }
                return;
        }
    }

    @Override
    public void onAnimationCancel() {
        switch (this.kind) {
            case 0:
                // The end callback checks this flag, so a cancelled toolbar animation leaves the
                // visibility as it was; kind 1 ignores cancels.
                this.cancelled = true;
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart() {
        switch (this.kind) {
            case 0:
                ((ToolbarWidgetWrapper) this.target).toolbar.setVisibility(View.VISIBLE);
                return;
            default:
                // For kind 1, cancelled marks that the start was already reported, so listener.onAnimationStart
                // runs once per run of the set.
                if (!this.cancelled) {
                    this.cancelled = true;
                    ViewPropertyAnimatorListener listener = ((ViewPropertyAnimatorCompatSet) this.target).listener;
                    if (listener != null) {
                        listener.onAnimationStart();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public AnimationListener(ViewPropertyAnimatorCompatSet set) {
        super();
        this.kind = 1;
        this.target = set;
        this.cancelled = false;
        this.counter = 0;
    }
}
