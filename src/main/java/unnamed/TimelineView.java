/*
 * Custom view that draws a horizontal program guide for a time window, in epoch seconds. The
 * window starts at windowStart and runs for spanSec. Each ProgramEntry overlapping the window
 * becomes a rounded bar scaled to the view's width. The program running now is highlighted, with a
 * progress strip along its bottom, and every bar carries its title clipped to the bar. A vertical
 * line marks the current time when it falls inside the window. A null list draws an ellipsis and
 * an empty list draws "No information". The setters only store values, so a redraw needs a
 * separate invalidate.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.List;

public final class TimelineView extends View {

    public final Paint activePaint;
    public final Paint barPaint;
    public final RectF barRect;
    public final float cornerRadius;
    public final float density;
    public final Paint emptyPaint;
    public final Paint labelPaint;
    public final Paint nowPaint;
    public final Paint progressPaint;
    public List items;
    /**
     * The default window is 10800 seconds, that is three hours.
     */
    public long spanSec = 10800L;
    public long windowStart;

    public final List<ProgramEntry> getItems() {
        return this.items;
    }

    public final long getSpanSec() {
        return this.spanSec;
    }

    public final long getWindowStart() {
        return this.windowStart;
    }

    @Override
    public final void onDraw(Canvas cv) {
        Intrinsics.checkNotNullParameter(cv, "cv");
        float w = (float) getWidth();
        float h = (float) getHeight();
        // Entry times are compared in seconds, so the clock is divided down from milliseconds.
        long now = System.currentTimeMillis() / 1000;
        if (this.items == null) {
            Paint paint = this.emptyPaint;
            float dp = this.density;
            cv.drawText("\u2026", 8 * dp, (h / 2.0f) + (5 * dp), paint);
            return;
        }
        if (this.items.isEmpty()) {
            Paint paint2 = this.emptyPaint;
            float dp2 = this.density;
            cv.drawText("No information", 8 * dp2, (h / 2.0f) + (5 * dp2), paint2);
            return;
        }
        for (final ProgramEntry programEntry : (List<ProgramEntry>) this.items) {
            // Only entries that overlap the window are drawn. With windowStart 1000 and span
            // 10800, an entry from 500 to 2000 qualifies. Its start offset clamps to 0 and its end
            // offset is 1000, so the bar spans from 0 to w × 1000/10800.
            if (programEntry.end > this.windowStart && programEntry.start < this.windowStart + this.spanSec) {
                float startOffset = Intrinsics.coerceAtLeast(programEntry.start - this.windowStart, 0L);
                long span = this.spanSec;
                long endDelta = programEntry.end - this.windowStart;
                // Clamping to the span keeps entries that run past the window from drawing beyond
                // the right edge.
                float endOffset = Intrinsics.coerceAtMost(endDelta, span);
                float left = w * (startOffset / ((float) span));
                float right = w * (endOffset / ((float) this.spanSec));
                // The bar is inset 2 dp on each side and 6 dp top and bottom, leaving gaps between
                // neighbouring programs.
                this.barRect.set(left + (this.density * 2), 6 * this.density, right - (this.density * 2), h - (6 * this.density));
                // An entry is active when start ≤ now < end.
                final boolean isActive = programEntry.end > now && programEntry.start <= now;
                cv.drawRoundRect(this.barRect, this.cornerRadius, this.cornerRadius, isActive ? this.activePaint : this.barPaint);
                // The start-before-end check keeps the progress fraction from dividing by zero.
                if (isActive && programEntry.end > programEntry.start) {
                    // For example, start 0, end 3600 and now 900 give 0.25; values past the end
                    // are capped at 1.
                    float progress = Intrinsics.coerceAtMost((float) (now - programEntry.start) / (programEntry.end - programEntry.start), 1.0f);
                    cv.save();
                    float barLeft = this.barRect.left;
                    float barBottom = this.barRect.bottom;
                    float dp3 = this.density;
                    // The clip keeps only the bottom 3 dp of the bar, as wide as the progress
                    // fraction. Redrawing the whole rounded bar with the progress paint therefore
                    // fills just that strip.
                    cv.clipRect(barLeft, barBottom - (3 * dp3), this.barRect.left + (progress * (this.barRect.right - this.barRect.left)), barBottom - (0 * dp3));
                    cv.drawRoundRect(this.barRect, this.cornerRadius, this.cornerRadius, this.progressPaint);
                    cv.restore();
                }
                cv.save();
                // Clipping to the bar cuts long titles at its edge. The text starts 10 dp in, with
                // its baseline 5 dp below the vertical middle.
                cv.clipRect(this.barRect);
                cv.drawText(programEntry.title, this.barRect.left + (10 * this.density), (h / 2.0f) + (5 * this.density), this.labelPaint);
                cv.restore();
            }
        }
        long start = this.windowStart;
        // The now line is drawn only when the current time lies within the window, with both ends
        // included.
        if (now <= this.spanSec + start && start <= now) {
            float xn = w * (((float) (now - this.windowStart)) / ((float) this.spanSec));
            cv.drawLine(xn, 0.0f, xn, h, this.nowPaint);
        }
    }

    public final void setItems(List<ProgramEntry> list) {
        this.items = list;
    }

    public final void setSpanSec(long j) {
        this.spanSec = j;
    }

    public final void setWindowStart(long j) {
        this.windowStart = j;
    }

    public TimelineView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        this.density = displayMetrics.density;
        // All sizes here are dp values scaled by density.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(-15395561);
        this.barPaint = paint;
        Paint paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(-14998992);
        this.activePaint = paint2;
        Paint paint3 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint3.setColor(1711321343);
        this.progressPaint = paint3;
        Paint paint4 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint4.setColor(-855310);
        paint4.setTextSize(14 * this.density);
        this.labelPaint = paint4;
        Paint paint5 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint5.setColor(-7697782);
        paint5.setTextSize(14 * this.density);
        this.emptyPaint = paint5;
        Paint paint6 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint6.setColor(-16731905);
        paint6.setStrokeWidth(2 * this.density);
        this.nowPaint = paint6;
        this.cornerRadius = 8 * this.density;
        this.barRect = new RectF();
    }
}
