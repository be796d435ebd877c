package unnamed;

import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

/** UI toolkit piece: layout facts of the toolkit: whether the default locale is written right to left. */
public final class LayoutCompat {
    public static final boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
}
