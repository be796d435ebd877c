package unnamed;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

import androidx.core.content.ContextCompat;

/** UI toolkit piece: loads drawables and keeps the colour filters made for tints (callers lock TintManager.class). */
public final class DrawableCache {
    private static final LruCache<Integer, PorterDuffColorFilter> FILTERS = new LruCache<>(6);

    /**
     * Loads through ContextCompat alone, without the tinting and vector inflation that AppCompat's
     * resource manager adds.
     */
    public Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    public static PorterDuffColorFilter getColorFilter(int color, PorterDuff.Mode mode) {
        int key = (color + 31) * 31 + mode.hashCode();
        PorterDuffColorFilter filter = FILTERS.get(key);
        if (filter == null) {
            filter = new PorterDuffColorFilter(color, mode);
            FILTERS.put(key, filter);
        }
        return filter;
    }
}
