package unnamed;

import android.graphics.Bitmap;
import android.util.LruCache;

/** ImageLoader's memory cache: decoded bitmaps by cache key, bounded by their total size in bytes. */
public final class BitmapMemoryCache extends LruCache<String, Bitmap> {
    public BitmapMemoryCache(int maxBytes) {
        super(maxBytes);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
