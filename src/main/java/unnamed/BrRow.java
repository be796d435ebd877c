/*
 * A side-panel channel row built entirely in code: a fixed 40 by 40 dp logo on the left, then a
 * column holding the bold name over a smaller caption, centred vertically.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import android.widget.TextView;

/** A channel row of the player's side panel: the logo, then the name over a grey caption (the channel number). */
public final class BrRow extends LinearLayout {
    public final ImageView logoView;
    public final TextView nameView;
    public final TextView captionView;

    public BrRow(Context context) {
        super(context);
        // The value for 1 is the unit that every size below is multiplied by, so 12 * dp is the
        // padding and the gap, and 40 * dp is the logo's side.
        int dp = DorrorioTools.dpToPixels(context, 1);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(12 * dp, 0, 12 * dp, 0);
        logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        nameView = DorrorioTools.createLabel(context, "", 16.0f, true);
        // A long name stays on one line and ends in an ellipsis, so the row's height stays fixed.
        nameView.setMaxLines(1);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        captionView = DorrorioTools.createLabel(context, "", 12.0f, false);
        captionView.setMaxLines(1);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.addView(nameView);
        column.addView(captionView);
        addView(logoView, new LayoutParams(40 * dp, 40 * dp));
        // Width 0 with weight 1 gives the text column all the width the logo leaves, and -2 wraps
        // its height.
        LayoutParams columnParams = new LayoutParams(0, -2, 1.0f);
        columnParams.leftMargin = 12 * dp;
        addView(column, columnParams);
    }
}
