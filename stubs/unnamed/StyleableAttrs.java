package unnamed;

import com.dorrorio.lite.R;

/** UI toolkit piece: attribute sets that the toolkit reads from XML. */
public final class StyleableAttrs {
    /** An item of a color state list: android:color, android:alpha, android:lStar, alpha, lStar. */
    public static final int[] COLOR_STATE_LIST_ITEM = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
}
