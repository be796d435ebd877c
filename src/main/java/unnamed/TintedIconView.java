/*
 * A focusable, clickable ImageView icon with a DorrorioTools state background and a color filter.
 * While focused, the icon is filtered black and scaled to 1.08; otherwise it uses the stored tint
 * at scale 1. A stroke is added to the background only when strokeColor is non-zero. setTint
 * changes the stored tint but keeps the black filter while the view has focus, so tint and focus
 * changes can arrive in either order.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public final class TintedIconView extends ImageView {
    /**
     * The default -1 is opaque white. This is the filter color used whenever the view is not
     * focused.
     */
    public int tint = -1;

    public TintedIconView(final Context context, final int imageResource, final String contentDescription, final int strokeColor) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        this.setImageResource(imageResource);
        this.setScaleType(ImageView.ScaleType.CENTER);
        this.setFocusable(true);
        this.setClickable(true);
        this.setContentDescription((CharSequence)contentDescription);
        Drawable background;
        if (strokeColor != 0) {
            background = DorrorioTools.stateDrawableWithStroke(context, -14935010, -855310, -12961220, 18, strokeColor);
        }
        else {
            background = DorrorioTools.stateDrawable(context, -14935010, -855310, -12961220, 18);
        }
        this.setBackground(background);
        // Applies the stored tint, which is white unless setTint has changed it.
        this.setColorFilter(this.tint);
    }

    public final int getTint() {
        return this.tint;
    }

    @Override
    public final void onFocusChanged(final boolean gainFocus, final int direction, final Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        int tint;
        if (gainFocus) {
            tint = -16777216;
        }
        else {
            tint = this.tint;
        }
        this.setColorFilter(tint);
        float scale;
        if (gainFocus) {
            scale = 1.08f;
        }
        else {
            scale = 1.0f;
        }
        // Scaling back to 1.0 on focus loss undoes the 1.08 enlargement.
        DorrorioTools.scaleView(this, scale);
    }

    public final void setTint(final int tint) {
        this.tint = tint;
        int colorFilter;
        if (this.isFocused()) {
            colorFilter = -16777216;
        }
        else {
            colorFilter = this.tint;
        }
        this.setColorFilter(colorFilter);
    }
}
