/*
 * Paints one subtitle cue onto a Canvas, either as text from two StaticLayouts or as a bitmap
 * scaled into a rectangle. The constructor reads line-spacing attributes from the context theme
 * and derives edge sizes from screen density. draw then relies on layouts, colours, offsets and
 * bounds that callers must store in the public fields beforehand. On the text path it draws an
 * optional background box, then the edge effect chosen by edgeType, then the text itself.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public final class SubtitleRenderer {
    public final float shadowRadiusPx;
    public final Paint bitmapPaint;
    public final float spacingMult;
    public final float lineSpacing;
    public int textLeft;
    public int offsetY;
    public int backgroundPadding;
    public int textFlag;
    public int backgroundColor;
    public float shadowY;
    public float shadowX;
    public StaticLayout textLayout;
    public int textBottom;
    public final Paint backgroundPaint;
    public final TextPaint textPaint;
    public int textRight;
    public StaticLayout outlineLayout;
    public final float outlineStrokePx;
    public int textTop;
    public int textColor;
    public CharSequence text;
    public Bitmap bitmap;
    public int gravity;
    public int edgeType;
    public float strokeWidth;
    public float spacingAdd;
    public int maxLines;
    public final float shadowOffsetPx;
    public int edgeColor;
    public Layout.Alignment alignment;
    public int offsetX;
    public Rect bitmapBounds;
    public float shadowRadius;
    public int maxWidth;
    public float lineOffset;
    public float sizeFraction;

    public SubtitleRenderer(Context context) {
        // Indexes 0 and 1 of the TypedArray follow the order of this attribute array, and recycle
        // frees it once both are read.
        TypedArray styledAttributes = context.obtainStyledAttributes(null, new int[]{android.R.attr.lineSpacingExtra, android.R.attr.lineSpacingMultiplier}, 0, 0);
        this.lineSpacing = (float) styledAttributes.getDimensionPixelSize(0, 0);
        this.spacingMult = styledAttributes.getFloat(1, 1.0f);
        styledAttributes.recycle();
        // This is 2dp in pixels, rounded: densityDpi 480 gives 480 * 2 / 160 = 6 px. The shadow
        // radius and shadow offset reuse the same value.
        this.outlineStrokePx = (float) Math.round((context.getResources().getDisplayMetrics().densityDpi * 2.0f) / 160.0f);
        this.shadowRadiusPx = this.outlineStrokePx;
        this.shadowOffsetPx = this.shadowRadiusPx;
        this.textPaint = new TextPaint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setSubpixelText(true);
        this.backgroundPaint = new Paint();
        this.backgroundPaint.setAntiAlias(true);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.bitmapPaint = new Paint();
        this.bitmapPaint.setAntiAlias(true);
        this.bitmapPaint.setFilterBitmap(true);
    }

    /**
     * A true flag draws the text layouts and false draws the bitmap. The text path silently draws
     * nothing if either layout is missing.
     */
    public final void draw(Canvas canvas, boolean screenReprDirty) {
        if (screenReprDirty) {
            Layout layout = this.textLayout;
            Layout layout2 = this.outlineLayout;
            if (layout == null || layout2 == null) {
                return;
            }
            // The saved count lets the translation be undone exactly at the end.
            int save = canvas.save();
            canvas.translate((float) this.offsetX, (float) this.offsetY);
            // A fully transparent colour skips the box. Otherwise the box spans the layout height
            // and extends backgroundPadding past both sides.
            if (Color.alpha(this.backgroundColor) > 0) {
                Paint paint = this.backgroundPaint;
                paint.setColor(this.backgroundColor);
                canvas.drawRect((float) (-this.backgroundPadding), (float) 0, (float) (layout.getWidth() + this.backgroundPadding), (float) layout.getHeight(), paint);
            }
            // Outline: the outline layout is drawn filled and stroked in edgeColor, and the text
            // is then drawn over it.
            if (this.edgeType == 1) {
                this.textPaint.setStrokeJoin(Paint.Join.ROUND);
                this.textPaint.setStrokeWidth(this.outlineStrokePx);
                this.textPaint.setColor(this.edgeColor);
                this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                layout2.draw(canvas);
            } else if (this.edgeType == 2) {
                this.textPaint.setShadowLayer(this.shadowRadiusPx, this.shadowOffsetPx, this.shadowOffsetPx, this.edgeColor);
            } else if (this.edgeType == 3 || this.edgeType == 4) {
                boolean raised = this.edgeType == 3;
                int upColor = raised ? Color.WHITE : this.edgeColor;
                int downColor = raised ? this.edgeColor : Color.WHITE;
                float offset = this.shadowRadiusPx / 2.0f;
                this.textPaint.setColor(this.textColor);
                this.textPaint.setStyle(Paint.Style.FILL);
                this.textPaint.setShadowLayer(this.shadowRadiusPx, -offset, -offset, upColor);
                layout2.draw(canvas);
                this.textPaint.setShadowLayer(this.shadowRadiusPx, offset, offset, downColor);
            }
            this.textPaint.setColor(this.textColor);
            this.textPaint.setStyle(Paint.Style.FILL);
            layout.draw(canvas);
            // Clearing the shadow keeps the effect from carrying over into the next draw with this
            // paint.
            this.textPaint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            canvas.restoreToCount(save);
            return;
        }
        // The bitmap path requires both bitmapBounds and bitmap and throws NullPointerException if
        // either is null. The bitmap is scaled to fill bitmapBounds.
        if (bitmapBounds == null) {
            throw new NullPointerException();
        } else if (bitmap == null) {
            throw new NullPointerException();
        } else {
            canvas.drawBitmap(this.bitmap, null, this.bitmapBounds, this.bitmapPaint);
        }
    }
}
