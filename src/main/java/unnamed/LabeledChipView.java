/*
 * Builds a horizontal, focusable and clickable chip holding a 22dp icon and a one-line bold label
 * that ends in an ellipsis when too long. The constructor sets the background, padding and
 * starting colours once. Each focus change recolours the label and icon together and scales the
 * chip. The label text can be read or replaced later.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LabeledChipView extends LinearLayout {

    public final ImageView iconView;

    public final TextView labelView;

    public final boolean dark;

    public LabeledChipView(android.content.Context c, String label, int icon, boolean dark, int borderColor) {
        super(c);
        Intrinsics.checkNotNullParameter(c, "c");
        this.dark =  dark;
        
        ImageView imageView = new ImageView(c);
        this.iconView = imageView;
        TextView textView = new TextView(c);
        this.labelView = textView;
        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setFocusable(true);
        this.setClickable(true);

        // end padding is always 2dp wider than start padding
        int paddingStart = DorrorioTools.isNarrowScreen(c) ? 14 : 22;
        int paddingEnd = paddingStart + 2;

        // Both padding values are dp converted to pixels: a narrow screen gives 14dp and 16dp,
        // otherwise 22dp and 24dp, while top and bottom stay 0.
        this.setPadding(DorrorioTools.dpToPixels(c, paddingStart), 0, DorrorioTools.dpToPixels(c, paddingEnd), 0);

        // A non-zero borderColor wins over dark and picks the stroked drawable; only with
        // borderColor 0 does dark choose between the two plain ones.
        Drawable background = borderColor != 0
                ? DorrorioTools.stateDrawableWithStroke(c, 872415231, -1, 1728053247, 24, borderColor)
                : this.dark
                ? DorrorioTools.stateDrawable(c, -1, -1, -3092272, 24)
                : DorrorioTools.stateDrawable(c, 872415231, -1, 1728053247, 24);
        this.setBackground(background);
        imageView.setImageResource(icon);

        LayoutParams logoParams = new LayoutParams(
                DorrorioTools.dpToPixels(c, 22),
                DorrorioTools.dpToPixels(c, 22)
        );
        this.addView(imageView, logoParams);

        textView.setText(label);
        textView.setTextSize(15.0f);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);

        LayoutParams textParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = DorrorioTools.dpToPixels(c, 10);

        this.addView(textView, textParams);
        // As ARGB ints, -16777216 is opaque black and -1 is opaque white, so a dark chip starts
        // with black text and icon and a light chip starts with white.
        textView.setTextColor(this.dark ? -16777216 : -1);

        imageView.setColorFilter(this.dark ? -16777216 : -1);
    }

    public final String getLabel() {
        return this.labelView.getText().toString();
    }

    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        // check is true only for a light chip losing focus, which turns white; a focused light
        // chip and any dark chip are drawn black.
        boolean check = this.dark;
        if(!check && !gainFocus) {
            check = true;
        } else {
            check = false;
        }

        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        int color;
        if(check) {
            color = -1;
        } else {
            color = -16777216;
        }

        this.labelView.setTextColor(color);
        this.iconView.setColorFilter(color);
        DorrorioTools.scaleView(this, gainFocus ? 1.05f : 1.0f);
    }

    public final void setLabel(String v) {
        Intrinsics.checkNotNullParameter(v, "v");
        this.labelView.setText(v);
    }
}
