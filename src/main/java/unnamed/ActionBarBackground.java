/*
 * Paints an action bar container's background by handing off to the container's own drawables,
 * choosing which ones from its isSplit and isStacked flags. draw and getOutline read the
 * container's fields on every call, so changes to it show on the next draw without rebuilding this
 * drawable. Alpha and colour filter calls are ignored.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.appcompat.widget.ActionBarContainer;

public final class ActionBarBackground extends Drawable {
    public final ActionBarContainer actionBar;

    public ActionBarBackground(ActionBarContainer actionBarContainer) {
        this.actionBar = actionBarContainer;
    }

    @Override
    public void draw(Canvas canvas) {
        ActionBarContainer actionBarContainer = this.actionBar;
        // When isSplit is set, only splitBackground is drawn; the other two are skipped.
        if (actionBarContainer.isSplit) {
            Drawable drawable = actionBarContainer.splitBackground;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable drawable2 = actionBarContainer.background;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        ActionBarContainer actionBarContainer2 = this.actionBar;
        Drawable drawable3 = actionBarContainer2.stackedBackground;
        // stackedBackground is drawn over background, and only when isStacked is set.
        if (drawable3 == null || !actionBarContainer2.isStacked) {
            return;
        }
        drawable3.draw(canvas);
    }

    @Override
    public int getOpacity() {
        // UNKNOWN is returned because the result depends on whichever child drawables are drawn.
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void getOutline(Outline outline) {
        Drawable drawable;
        ActionBarContainer actionBarContainer = this.actionBar;
        if (actionBarContainer.isSplit) {
            // When isSplit is set, only splitBackground (if any) gives the outline.
            if (actionBarContainer.splitBackground == null) {
                return;
            } else {
                drawable = actionBarContainer.splitBackground;
            }
        } else {
            // When not split, the outline comes from background alone; stackedBackground never
            // shapes it, even when stacked.
            drawable = actionBarContainer.background;
            if (drawable == null) {
                return;
            }
        }
        drawable.getOutline(outline);
    }

    /**
     * Ignored, so each child drawable keeps its own alpha.
     */
    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
