/*
 * Builds one clickable card row entirely in code. On the left is a rounded image frame that stacks
 * the poster, a placeholder text and a thin bar pinned to the bottom. A weighted column holds the
 * title and the description, and a status label sits at the end. Every size goes through
 * activity.dp, so the values are dp converted to pixels. The image width depends on
 * DorrorioTools.isNarrowScreen, and the frame height is always 9/16 of that width.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrorio.lite.ui.DetailActivity;

public final class ContentCardView extends LinearLayout {
    public final int imageWidth;
    public final ImageView posterView;
    public final TextView placeholderView;
    public final View dividerView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView statusView;

    public ContentCardView(DetailActivity activity, Context c) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
        // 112 dp on narrow screens, 160 dp otherwise. This width sizes the image frame below.
        this.imageWidth = activity.dp(DorrorioTools.isNarrowScreen(c) ? 112 : 160);

        ImageView imageView = new ImageView(c);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.posterView = imageView;

        TextView textView = new TextView(c);
        // The placeholder is drawn over the poster inside the same frame.
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(22.0f);
        textView.setTextColor(-1711276033);
        textView.setTypeface(null, Typeface.BOLD);
        this.placeholderView = textView;

        View view = new View(c);
        view.setBackgroundColor(-16731905);
        // The divider stays hidden until shown elsewhere.
        view.setVisibility(View.GONE);
        this.dividerView = view;

        // Empty labels filled in later. The title has size 15 with the flag set true, the
        // description and status have size 13 with the flag false.
        TextView titleLabel = DorrorioTools.createLabel(c, "", 15.0f, true);
        // The title keeps to one line and is cut with an ellipsis at the end, so long names don't
        // change the card height.
        titleLabel.setMaxLines(1);
        titleLabel.setEllipsize(TextUtils.TruncateAt.END);
        this.titleView = titleLabel;

        TextView descLabel = DorrorioTools.createLabel(c, "", 13.0f, false);
        descLabel.setTextColor(-5000269);
        // The description is allowed two lines before its ellipsis.
        descLabel.setMaxLines(2);
        descLabel.setEllipsize(TextUtils.TruncateAt.END);
        this.descriptionView = descLabel;

        TextView statusLabel = DorrorioTools.createLabel(c, "", 13.0f, false);
        statusLabel.setTextColor(-16731905);
        statusLabel.setMaxLines(1);
        // The status label starts hidden, like the divider.
        statusLabel.setVisibility(View.GONE);
        this.statusView = statusLabel;

        // Layout
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setFocusable(true);
        setClickable(true);
        setPadding(0, 0, activity.dp(14), 0);
        // Background from DorrorioTools.stateDrawable with three colors and a radius argument of
        // 8.
        setBackground(DorrorioTools.stateDrawable(
                c, 0xFF161616, 0xFF2A2A2A, 0xFF333333, 8));

        // The bottom margin spaces stacked cards 6 dp apart.
        SizeLayoutParams rootParams = new SizeLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        rootParams.bottomMargin = activity.dp(6);
        this.setLayoutParams(rootParams);

        FrameLayout imageFrame = new FrameLayout(c);
        imageFrame.setBackgroundColor(0xFF222222);
        // The order of addView sets drawing order: the poster at the bottom, the placeholder over
        // it, the bar on top.
        imageFrame.addView(this.posterView, 
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        imageFrame.addView(this.placeholderView, 
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        imageFrame.addView(this.dividerView, 
                new FrameLayout.LayoutParams(1, activity.dp(3), Gravity.BOTTOM | Gravity.START));
        DorrorioTools.clipRounded(imageFrame, 8);
        // Height is width * 9 / 16 with integer division. For example, a width of 160 pixels gives
        // 90.
        this.addView(imageFrame, new LinearLayout.LayoutParams(this.imageWidth, this.imageWidth * 9 / 16));

        LinearLayout textLayout = new LinearLayout(c);
        textLayout.setOrientation(VERTICAL);
        textLayout.addView(this.titleView);
        textLayout.addView(this.descriptionView);
        // Zero width with weight 1 makes the text column take whatever space the image and status
        // label leave.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(0, 
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.leftMargin = activity.dp(14);
        textParams.topMargin = activity.dp(8);
        textParams.bottomMargin = activity.dp(8);
        this.addView(textLayout, textParams);

        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.leftMargin = activity.dp(10);
        this.addView(this.statusView, statusParams);
    }
}
