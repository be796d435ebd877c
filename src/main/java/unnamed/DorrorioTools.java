package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

/**
 * The app's view helpers. An instance stands for the online-AI client while none is provisioned:
 * it is not supported and every request fails.
 */
public final class DorrorioTools implements CleanerProvider {
    public static final DorrorioTools TYPE_TEN = new DorrorioTools(10);
    public final int kind;

    public DorrorioTools(int kind) {
        this.kind = kind;
    }

    @Override
    public AiWrapperResult cleanerFor(Payload payload, CancelToken cancelToken) {
        return new AiFailure("Online AI is not configured.");
    }

    @Override
    public boolean isSupported() {
        return false;
    }

    /** A white label of the given size in sp, bold or plain. */
    public static TextView createLabel(Context context, String text, float sizeSp, boolean bold) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextSize(sizeSp);
        label.setTextColor(-1);
        label.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return label;
    }

    /** A rounded background (radius in dp) whose colour follows the pressed and focused states. */
    public static Drawable stateDrawable(Context context, int normalColor, int focusedColor, int pressedColor, int radiusDp) {
        float radius = radiusDp * context.getResources().getDisplayMetrics().density;
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, roundedDrawable((int) radius, pressedColor, 0, 0));
        states.addState(new int[]{android.R.attr.state_focused}, roundedDrawable((int) radius, focusedColor, 0, 0));
        states.addState(new int[0], roundedDrawable((int) radius, normalColor, 0, 0));
        return states;
    }

    /** A rectangle with rounded corners (radius in px), filled, with a stroke when strokeWidth > 0. */
    public static Drawable roundedDrawable(int radiusPx, int fillColor, int strokeColor, int strokeWidth) {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(radiusPx);
        shape.setColor(fillColor);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, strokeColor);
        }
        return shape;
    }
}
