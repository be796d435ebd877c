/*
 * Drawable.Callback that either forwards to one owning Drawable or relays to an optional callback
 * held in delegate. The constructor fixes the mode. In relay mode, delegate starts null and
 * scheduling calls are dropped until it is set.
 */
package unnamed;

import android.graphics.drawable.Drawable;

/**
 * In mode 0 the callbacks are forwarded to a Drawable acting on itself.
 */
public final class DrawableCallbackDelegate implements Drawable.Callback {
    /**
     * Holds a Drawable in mode 0, and a Drawable.Callback or null in mode 1.
     */
    public Object delegate;
    public final int mode;

    public DrawableCallbackDelegate() {
        this.mode = 1;
    }

    private void clearDrawable(Drawable what) {
    }

    @Override
    public final void invalidateDrawable(Drawable who) {
        switch (this.mode) {
            case 0:
                ((Drawable) this.delegate).invalidateSelf();
                return;
            // Mode 1 drops invalidation even when a callback is set.
            default:
                return;
        }
    }

    @Override
    public final void scheduleDrawable(Drawable who, Runnable what, long when) {
        switch (this.mode) {
            case 0:
                ((Drawable) this.delegate).scheduleSelf(what, when);
                return;
            default:
                // who is passed through unchanged to the relayed callback.
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                if (callback != null) {
                    callback.scheduleDrawable(who, what, when);
                    return;
                }
                return;
        }
    }

    @Override
    public final void unscheduleDrawable(Drawable who, Runnable what) {
        switch (this.mode) {
            case 0:
                ((Drawable) this.delegate).unscheduleSelf(what);
                return;
            default:
                Drawable.Callback callback = (Drawable.Callback) this.delegate;
                if (callback != null) {
                    callback.unscheduleDrawable(who, what);
                    return;
                }
                return;
        }
    }

    /**
     * Mode 0 constructor. The owner must be non-null, since mode 0 casts and calls it without a
     * check.
     */
    public DrawableCallbackDelegate(Drawable drawableOwner) {
        this.mode = 0;
        this.delegate = drawableOwner;
    }
}
