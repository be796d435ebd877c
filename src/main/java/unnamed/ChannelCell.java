/*
 * A focusable Home card built in code, layered back to front: the image filling the card, the
 * label pinned to the bottom, and a progress strip that starts hidden. Focus enlarges the card
 * slightly.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A Home card: the image filling the card, the title over a dark strip at the bottom, and a thin
 * progress bar at the bottom edge. useDefaultLogo shows the bundled logo for a live channel without one.
 */
public final class ChannelCell extends FrameLayout {
    public final HomeController controller;
    public final int cellWidth;
    public final boolean useDefaultLogo;
    public final ImageView logo;
    public final TextView label;
    public final View progressBar;

    public ChannelCell(HomeController controller, int cellWidth, int cellHeight, boolean useDefaultLogo) {
        super(controller.getActivity());
        this.controller = controller;
        this.cellWidth = cellWidth;
        this.useDefaultLogo = useDefaultLogo;
        // Focusable and clickable, so remote-control focus can land on the card and select it.
        setFocusable(true);
        setClickable(true);
        setLayoutParams(new LayoutParams(cellWidth, cellHeight));
        setBackground(DorrorioTools.stateDrawable(getContext(), -15066596, -1, -3092272, 10));
        // The 3 dp inset keeps the state background visible around the image as a frame.
        int pad = controller.dp(3);
        setPadding(pad, pad, pad, pad);
        logo = new ImageView(getContext());
        // The bundled logo is fitted whole, while a poster fills the card and is cropped at its
        // edges.
        logo.setScaleType(useDefaultLogo ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        addView(logo, new LayoutParams(-1, -1));
        label = DorrorioTools.createLabel(getContext(), "", 13.0f, true);
        label.setMaxLines(2);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setBackgroundColor(-1728053248);
        label.setPadding(controller.dp(6), controller.dp(4), controller.dp(6), controller.dp(4));
        // A FrameLayout draws children in the order they are added, so the label, at -2 height and
        // bottom gravity, sits over the image's lower edge.
        addView(label, new LayoutParams(-1, -2, Gravity.BOTTOM));
        progressBar = new View(getContext());
        progressBar.setBackgroundColor(-16731905);
        // Stays hidden until a caller shows it, since a card with progress 0 has none.
        progressBar.setVisibility(GONE);
        addView(progressBar);
        // The card grows to 1.06 times its size while focused and goes back to 1.0 when focus
        // leaves.
        setOnFocusChangeListener((v, hasFocus) -> DorrorioTools.scaleView(v, hasFocus ? 1.06f : 1.0f));
    }
}
