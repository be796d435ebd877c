/*
 * Draws a rounded progress bar at the view's own size. setMax and setProgress clamp their values
 * and trigger a redraw. onDraw paints the full track, then a fill whose width is progress divided
 * by max of the view's width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** A thin rounded progress bar: a dim track, filled in accent blue up to progress out of max. */
public final class ProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int max = 100;
    private int progress;

    public ProgressView(Context context) {
        super(context);
        trackPaint.setColor(872415231);
        fillPaint.setColor(-16731905);
    }

    public void setMax(int max) {
        // Keeping max at least 1 means the division in onDraw never divides by zero.
        this.max = Math.max(1, max);
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public int getProgress() {
        return progress;
    }

    /** Values outside 0..max are clamped. */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(0f, 0f, getWidth(), getHeight(), radius, radius, trackPaint);
        if (progress > 0) {
            // Example: with width 300, max 100 and progress 25, the fill is 75 px wide.
            canvas.drawRoundRect(0f, 0f, getWidth() * (float) progress / max, getHeight(), radius, radius, fillPaint);
        }
    }
}
