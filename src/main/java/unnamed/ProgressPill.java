/*
 * A bold, centred, single-line TextView turned into a focusable, clickable pill button.
 * setProgress clamps the watched fraction and redraws. onDraw paints the label first, then, only
 * when progress is above zero, a dim track with a filled part on top.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

/**
 * The detail screen's Play / Resume button: a rounded pill with its label and, once something was
 * watched, a thin bar along its bottom showing how far.
 */
public final class ProgressPill extends TextView {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** 0..1 */
    public float progress;

    public ProgressPill(Context context) {
        super(context);
        setText("Play");
        setTextSize(16.0f);
        setTextColor(-1);
        setTypeface(null, Typeface.BOLD);
        setGravity(Gravity.CENTER);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        setFocusable(true);
        setClickable(true);
        setBackground(DorrorioTools.stateDrawable(context, 0x33FFFFFF, 0x66FFFFFF, 0x88FFFFFF, 24));
    }

    public void setLabel(String label) {
        setText(label);
    }

    public void setProgress(float progress) {
        // Clamping keeps the fill inside the track: 1.3 draws as full, and -0.2 draws no bar at
        // all.
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress <= 0.0f) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        // The bar keeps clear of the rounded ends.
        float left = getHeight() / 2.0f;
        float right = getWidth() - left;
        // Example: at density 2 on a pill 200 px wide and 48 px tall, the bar spans x 24 to 176
        // and y 30 to 36, and progress 0.5 fills up to x 100.
        float bottom = getHeight() - 6 * density;
        float top = bottom - 3 * density;
        paint.setColor(0x55FFFFFF);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(0xFFE50914);
        canvas.drawRect(left, top, left + (right - left) * progress, bottom, paint);
    }
}
