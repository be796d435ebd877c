/*
 * Builds one 72dp-high horizontal row: a number label, a logo inside a rounded tile, a column with
 * a name line and a smaller second line, a star label, and a TimelineView that takes the remaining
 * width. All sizes go through page.dp, so they scale with screen density. The row is focusable and
 * clickable, and its rounded, inset background comes from createBackground as chosen by
 * updateFocusBackground. Child views are created empty, and the getters expose them so the caller
 * can fill them for each channel.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ChannelRowView extends LinearLayout {

    public final LiveTvPage page;
    public final TextView num;
    public final ImageView logo;
    public final FrameLayout logoTile;
    public final TextView name;
    public final TextView now;
    public final LinearLayout nameCol;
    public final TextView fav;
    public final TimelineView bar;

    public ChannelRowView(LiveTvPage page, Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "c");
        this.page = page;
        TextView numView = DorrorioTools.createLabel(context, "", 17.0f, true);
        numView.setGravity(17);
        numView.setTextColor(-7697782);
        this.num = numView;
        ImageView logoView = new ImageView(context);
        logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The 4dp padding keeps the logo off the tile's rounded corners, and FIT_CENTER keeps its
        // aspect ratio.
        logoView.setPadding(page.dp(4), page.dp(4), page.dp(4), page.dp(4));
        this.logo = logoView;
        FrameLayout tile = new FrameLayout(context);
        float radius = (float) page.dp(10);
        GradientDrawable tileBackground = new GradientDrawable();
        tileBackground.setShape(GradientDrawable.RECTANGLE);
        tileBackground.setCornerRadius(radius);
        tileBackground.setColor(-15066596);
        tile.setBackground(tileBackground);
        // -1 is MATCH_PARENT, so the logo fills the whole tile and the tile's size decides the
        // logo's size.
        tile.addView(this.logo, new FrameLayout.LayoutParams(-1, -1));
        this.logoTile = tile;
        TextView nameView = DorrorioTools.createLabel(context, "", 15.0f, true);
        // A single line ending in an ellipsis keeps long names inside the fixed-width name column.
        nameView.setMaxLines(1);
        TextUtils.TruncateAt truncateAt = TextUtils.TruncateAt.END;
        nameView.setEllipsize(truncateAt);
        this.name = nameView;
        TextView nowView = DorrorioTools.createLabel(context, "", 12.0f, false);
        nowView.setTextColor(-6641734);
        nowView.setMaxLines(1);
        nowView.setEllipsize(truncateAt);
        this.now = nowView;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(16);
        column.addView(this.name);
        // The 2dp top margin separates the two lines.
        LinearLayout.LayoutParams nowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nowParams.topMargin = page.dp(2);
        column.addView(this.now, nowParams);
        this.nameCol = column;
        TextView favView = DorrorioTools.createLabel(context, "★", 12.0f, false);
        favView.setTextColor(-16121);
        this.fav = favView;
        this.bar = new TimelineView(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(16);
        setFocusable(true);
        setClickable(true);
        // -1 width is MATCH_PARENT; the height is fixed at 72dp.
        setLayoutParams(new ViewGroup.LayoutParams(-1, page.dp(72)));
        setPadding(page.dp(6), 0, page.dp(6), 0);
        // Fixed widths for the number (40dp), the tile (64x48dp) and the name column (170dp plus a
        // 12dp gap) keep the columns aligned across rows; -2 is WRAP_CONTENT.
        addView(this.num, new LinearLayout.LayoutParams(page.dp(40), -1));
        addView(this.logoTile, new LinearLayout.LayoutParams(page.dp(64), page.dp(48)));
        LinearLayout.LayoutParams nameColParams = new LinearLayout.LayoutParams(page.dp(170), -2);
        nameColParams.leftMargin = page.dp(12);
        addView(this.nameCol, nameColParams);
        addView(this.fav, new LinearLayout.LayoutParams(page.dp(18), -2));
        // Zero width with weight 1 gives the timeline whatever width the fixed columns leave.
        addView(this.bar, new LinearLayout.LayoutParams(0, -1, 1.0f));
        // Sets the initial unfocused background, since nothing else in the constructor assigns
        // one.
        updateFocusBackground(false);
    }

    /**
     * Returns a rounded rectangle with a 14dp radius, filled with fillColor and outlined only when
     * strokeWidthPx is above zero. The 3dp top and bottom inset leaves a 6dp visual gap between
     * stacked rows while the view keeps its full height.
     */
    public final InsetDrawable createBackground(int fillColor, int strokeColor, int strokeWidthPx) {
        LiveTvPage page = this.page;
        float radius = (float) page.dp(14);
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setCornerRadius(radius);
        background.setColor(fillColor);
        if (strokeWidthPx > 0) {
            background.setStroke(strokeWidthPx, strokeColor);
        }
        return new InsetDrawable(background, 0, page.dp(3), 0, page.dp(3));
    }

    /**
     * Picks the focused or the unfocused fill and stroke pair, each with a 1dp stroke. It applies
     * the change only while neither the row nor any child holds focus (hasFocus), so a call made
     * while focused leaves the background unchanged.
     */
    public final void updateFocusBackground(boolean focused) {
        if (!hasFocus()) {
            setBackground(
                    focused
                            ? createBackground(-435283413, -2147438337, page.dp(1))
                            : createBackground(-1509225198, 352321535, page.dp(1)));
        }
    }

    public final TextView getName() {
        return this.name;
    }

    public final TextView getNow() {
        return this.now;
    }

    public final LinearLayout getNameCol() {
        return this.nameCol;
    }

    public final TextView getFav() {
        return this.fav;
    }

    public final TimelineView getBar() {
        return this.bar;
    }

    public final TextView getNum() {
        return this.num;
    }

    public final FrameLayout getLogoTile() {
        return this.logoTile;
    }

    public final ImageView getLogo() {
        return this.logo;
    }
}
