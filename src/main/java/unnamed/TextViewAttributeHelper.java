/*
 * Applies an emoji-related setting to a TextView. loadAttributes reads one boolean from the view's
 * styled attributes and passes it to setEnabledOverride, which, like setEnabled, forwards to the
 * EmojiHelper's impl.
 */
package unnamed;

import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

public final class TextViewAttributeHelper {
    public final EmojiHelper helper;
    public final TextView textView;

    public TextViewAttributeHelper(TextView textView) {
        this.textView = textView;
        this.helper = new EmojiHelper(textView);
    }

    public final void loadAttributes(AttributeSet attrs, int defStyleAttr) {
        TypedArray obtainStyledAttributes = this.textView.getContext().obtainStyledAttributes(attrs, AttributeIds.emojiAttrs, defStyleAttr, 0);
        boolean override;
        try {
            // Reads index 14 of AttributeIds.emojiAttrs; when the attribute has no value, the
            // override defaults to true.
            override = obtainStyledAttributes.hasValue(14) ? obtainStyledAttributes.getBoolean(14, true) : true;
        } finally {
            // The TypedArray is recycled in finally, before the value is applied, so it is
            // released even if reading it throws.
            obtainStyledAttributes.recycle();
        }
        setEnabledOverride(override);
    }

    public final void setEnabled(boolean enabled) {
        ((Intrinsics) this.helper.impl).setEnabled(enabled);
    }

    public final void setEnabledOverride(boolean override) {
        ((Intrinsics) this.helper.impl).setEnabledOverride(override);
    }
}
