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
        // When o is set, only n is drawn, and l and m are skipped.
        if (actionBarContainer.o) {
            Drawable drawable = actionBarContainer.n;
            if (drawable != null) {
                drawable.draw(canvas);
                return;
            }
            return;
        }
        Drawable drawable2 = actionBarContainer.l;
        if (drawable2 != null) {
            drawable2.draw(canvas);
        }
        ActionBarContainer actionBarContainer2 = this.actionBar;
        Drawable drawable3 = actionBarContainer2.m;
        // m is drawn over l, and only when p is set.
        if (drawable3 == null || !actionBarContainer2.p) {
            return;
        }
        drawable3.draw(canvas);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public void getOutline(Outline outline) {
        Drawable drawable;
        ActionBarContainer actionBarContainer = this.actionBar;
        if (actionBarContainer.o) {
            // When o is set, there is no outline unless n exists. The outline then comes from n.
            if (actionBarContainer.n == null) {
                return;
            } else {
                drawable = actionBarContainer.n;
            }
        } else {
            drawable = actionBarContainer.l;
            if (drawable == null) {
                return;
            }
        }
        drawable.getOutline(outline);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }
}
