/*
 * Builds one grid cell: a vertical layout that takes focus and clicks itself, holding a
 * PosterFrame that sizes the image to the 2:3 shape, and a two-line title below it. The frame's
 * background draws the focus ring from the cell's state, and a FocusChangeListener reacts when the
 * cell gains or loses focus.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** One title of the Movies / TV Shows grid: the poster in a frame that rings it while focused, the name below. */
public final class PosterCell extends LinearLayout {
    public final ImageView img;
    public final TextView title;

    public PosterCell(CategoryScreen host, Context context) {
        super(context);
        setOrientation(VERTICAL);
        setFocusable(true);
        setClickable(true);
        setPadding(host.dp(6), host.dp(6), host.dp(6), host.dp(6));
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the cell fills its column's width and takes
        // its height from its content.
        setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img.setBackgroundColor(-15066598);
        DorrorioTools.clipRounded(img, 10);
        PosterFrame frame = new PosterFrame(context, 0);
        // The 3 dp padding insets the image, so the frame's background shows around it as a ring.
        frame.setPadding(host.dp(3), host.dp(3), host.dp(3), host.dp(3));
        // The frame follows the cell's focused and pressed states.
        frame.setDuplicateParentStateEnabled(true);
        frame.setBackground(DorrorioTools.stateDrawable(context, 0, -1, -3092272, 12));
        frame.addView(img, new FrameLayout.LayoutParams(-1, -1));
        addView(frame, new LinearLayout.LayoutParams(-1, -2));
        title = DorrorioTools.createLabel(context, "", 13.0f, false);
        // With both the minimum and the maximum at two lines, every title takes the same height,
        // so cells in a row line up.
        title.setMinLines(2);
        title.setMaxLines(2);
        title.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
        titleParams.topMargin = host.dp(4);
        addView(title, titleParams);
        setOnFocusChangeListener(new FocusChangeListener(3));
    }
}
