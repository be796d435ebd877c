package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** UI toolkit piece: a drawable that hands its drawing and state to a platform drawable (delegateDrawable). */
public abstract class DelegatingDrawable extends Drawable {
    /**
     * Calls go to the delegate with no null check, whereas the toolkit's vector drawables draw
     * themselves when no delegate is set.
     */
    public Drawable delegateDrawable;

    @Override
    public void draw(Canvas canvas) {
        this.delegateDrawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        this.delegateDrawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        this.delegateDrawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return this.delegateDrawable.getOpacity();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.delegateDrawable.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return this.delegateDrawable.getIntrinsicHeight();
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        this.delegateDrawable.setBounds(bounds);
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return this.delegateDrawable.setState(state);
    }
}
