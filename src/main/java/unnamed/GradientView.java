/*
 * Fills its whole area with a linear gradient built from the given colors and stop positions. The
 * gradient runs left to right when horizontal is set and top to bottom otherwise. The shader is
 * rebuilt in onSizeChanged because its end point is the view's width or height, and onDraw fills
 * the bounds with that paint.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public final class GradientView extends View {
    public final boolean horizontal;

    public final float[] positions;
    public final int[] colors;
    public final Paint paint;

    public GradientView(Context c, boolean horizontal, float[] positions, int[] colors) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
        this.horizontal = horizontal;
        this.positions = positions;
        this.colors = colors;
        paint = new Paint();
        // Not being clickable, the view does not consume touches.
        setFocusable(false);
        setClickable(false);
    }

    @Override
    public final void onDraw(Canvas cv) {
        Intrinsics.checkNotNullParameter(cv, "cv");
        cv.drawRect(0f, 0f, getWidth(), getHeight(), paint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // CLAMP extends the end colors past the gradient's ends; under LinearGradient's rules,
        // positions may be null for even spacing and must otherwise match colors in length.
        paint.setShader(horizontal ? new LinearGradient(0f, 0f, w, 0f, colors, positions, Shader.TileMode.CLAMP)
                : new LinearGradient(0f, 0f, 0f, h, colors, positions, Shader.TileMode.CLAMP));
    }
}
