/*
 * Wraps a vector drawable's ConstantState. Theme and configuration queries go straight to the
 * wrapped state. Each newDrawable variant asks the wrapped state for a new drawable and puts it
 * inside a new VectorDrawableWrapper, so every copy made from this state comes back wrapped.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

public final class VectorStateWrapper extends Drawable.ConstantState {
    public final Drawable.ConstantState delegate;

    public VectorStateWrapper(Drawable.ConstantState constantState) {
        this.delegate = constantState;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final boolean canApplyTheme() {
        return this.delegate.canApplyTheme();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public int getChangingConfigurations() {
        return this.delegate.getChangingConfigurations();
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        DelegatingDrawable vectorDrawableWrapper = new VectorDrawableWrapper();
        // The wrapped state must produce a VectorDrawable. Any other drawable type fails this cast
        // with a ClassCastException.
        vectorDrawableWrapper.delegateDrawable = (VectorDrawable) this.delegate.newDrawable();
        return vectorDrawableWrapper;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        DelegatingDrawable vectorDrawableWrapper = new VectorDrawableWrapper();
        // Passes the resources through, so the inner drawable is built against them.
        vectorDrawableWrapper.delegateDrawable = (VectorDrawable) this.delegate.newDrawable(resources);
        return vectorDrawableWrapper;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources, Resources.Theme theme) {
        DelegatingDrawable vectorDrawableWrapper = new VectorDrawableWrapper();
        // Passes both the resources and the theme through, so themed attributes resolve in the
        // inner drawable.
        vectorDrawableWrapper.delegateDrawable = (VectorDrawable) this.delegate.newDrawable(resources, theme);
        return vectorDrawableWrapper;
    }
}
