/*
 * Loads an image for an ImageView off the main thread with bounded retries. A mode 0 task makes up
 * to three fetch-and-decode attempts. On success it caches the bitmap in memory and posts a
 * display task; on failure it posts a mode 1 task. Mode 1 reports the first failed round and
 * schedules a delayed mode 2 task, which submits a fresh mode 0 round with the round count raised
 * by one. Each step first checks that the view's tag still equals the url, so a view rebound to
 * another url ends the chain.
 */
package unnamed;

import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.util.concurrent.RejectedExecutionException;

/*
 * Mode 0 loads the bitmap on a worker thread, mode 1 reports a failure on the main
 * thread and schedules a retry, mode 2 resubmits the load. In mode 1 the size and
 * retry fields hold each other's values.
 */
public final class ImageLoadTask implements Runnable {
    /**
     * Fixed by the constructor used; run switches on it, and any value other than 0 and 1 takes
     * the resubmit path.
     */
    public final int mode;
    public final ImageView view;
    public final String url;
    public final int size;
    /**
     * May be null; it is only invoked, with false, when the first round fails.
     */
    public final RecordMapper callback;
    public final String key;
    /**
     * In modes 0 and 2, this counts the rounds that already failed before this task.
     */
    public final int retry;
    public final boolean rounded;

    @Override // java.lang.Runnable
    public final void run() {
        Object bitmapAndCacheHit;
        int i = this.mode;
        RecordMapper recordMapper = this.callback;
        String str = this.url;
        ImageView imageView = this.view;
        switch (i) {
            case 0:
                int retryCount = this.retry;
                boolean rounded = this.rounded;
                int decodeSize = this.size;
                String cacheKey = this.key;
                Intrinsics.checkNotNullParameter(imageView, "$view");
                Intrinsics.checkNotNullParameter(str, "$url");
                Intrinsics.checkNotNullParameter(cacheKey, "$key");
                Bitmap bitmap = null;
                int attempt = 0;
                // At most three attempts per round. The tag check on each pass stops the work once
                // the view shows another url.
                while (attempt < 3) {
                    if (!Intrinsics.areEqual(imageView.getTag(), str)) {
                        return;
                    }
                    ImageLoader imageLoader = ImageLoader.INSTANCE;
                    try {
                        // Urls starting with "asset:", in any letter case, are read from bundled
                        // data instead of the network or the disk cache.
                        if (TextUtils2.startsWithIgnoreCase(str, "asset:", false)) {
                            byte[] bytes = BundledLogos.readLogoBytes(str);
                            if (bytes != null) {
                                bitmapAndCacheHit = ImageLoader.decodeSampled(decodeSize, rounded, bytes);
                            } else {
                                // The counter is static and keeps growing, but the log line is
                                // only written while its old value is below 5, so at most five
                                // times.
                                int previous = ImageLoader.logoErrorCount;
                                ImageLoader.logoErrorCount = previous + 1;
                                if (previous < 5) {
                                    BundledLogos.log("bundled logo file unavailable");
                                }
                                bitmapAndCacheHit = null;
                            }
                        } else {
                            File fileCacheFileFor = ImageLoader.cacheFileFor(str);
                            // Whether a non-empty cache file existed is taken before the download.
                            // This lets bytes already on disk skip the write, and lets a cached
                            // file that fails to decode be removed.
                            boolean cached = fileCacheFileFor != null && fileCacheFileFor.exists() && fileCacheFileFor.length() > 0;
                            byte[] bytesDownloadBytes = ImageLoader.downloadBytes(str);
                            if (bytesDownloadBytes != null) {
                                Bitmap decoded = ImageLoader.decodeSampled(decodeSize, rounded, bytesDownloadBytes);
                                if (decoded != null) {
                                    if (!cached) {
                                        imageLoader.writeToDisk(fileCacheFileFor, bytesDownloadBytes);
                                    }
                                    bitmapAndCacheHit = decoded;
                                } else {
                                    // A cached file that no longer decodes is dropped
                                    if (cached && fileCacheFileFor != null) {
                                        fileCacheFileFor.delete();
                                    }
                                    bitmapAndCacheHit = null;
                                }
                            } else {
                                bitmapAndCacheHit = null;
                            }
                        }
                    } catch (Throwable th) {
                        // Any Throwable, decoding errors included, is wrapped so that the check
                        // below turns it into a plain miss and the loop can try again.
                        bitmapAndCacheHit = new Failure(th);
                    }
                    if (bitmapAndCacheHit instanceof Failure) {
                        bitmapAndCacheHit = null;
                    }
                    bitmap = (Bitmap) bitmapAndCacheHit;
                    // Assets are never retried, so a missing or undecodable asset ends the round
                    // after one try.
                    if (bitmap != null || TextUtils2.startsWithIgnoreCase(str, "asset:", false)) {
                        break;
                    }
                    try {
                        // The pause grows by 700 ms per attempt: 500, 1200 and then 1900 ms. The
                        // third pause comes before the loop condition ends the round.
                        Thread.sleep(((long) attempt) * 700 + 500);
                        attempt++;
                    } catch (InterruptedException unused) {
                        return;
                    }
                }
                if (bitmap != null) {
                    // The bitmap is stored under key before the main-thread post hands view, url,
                    // bitmap and callback to a TaskRunnable.
                    ImageLoader.memoryCache.put(cacheKey, bitmap);
                    ImageLoader.mainHandler.post(new TaskRunnable(imageView, str, bitmap, recordMapper, 4));
                    return;
                } else {
                    // This is the mode 1 constructor, so retryCount lands in size and decodeSize
                    // lands in retry.
                    ImageLoader.mainHandler.post(new ImageLoadTask(imageView, str, retryCount, recordMapper, cacheKey, decodeSize, rounded));
                    return;
                }
            case 1:
                Intrinsics.checkNotNullParameter(imageView, "$view");
                Intrinsics.checkNotNullParameter(str, "$url");
                String cacheKey2 = this.key;
                Intrinsics.checkNotNullParameter(cacheKey2, "$key");
                // Reporting and rescheduling only happen while the view still shows this url.
                if (Intrinsics.areEqual(imageView.getTag(), str)) {
                    int failedAttempt = this.size;
                    // The callback hears false once per chain, after round 0, and not after later
                    // rounds.
                    if (failedAttempt == 0 && recordMapper != null) {
                        recordMapper.invoke(Boolean.FALSE);
                    }
                    if (failedAttempt < 3 && !TextUtils2.startsWithIgnoreCase(str, "asset:", false)) {
                        // The delay grows by 4 s per round: 4000 ms after round 0, 8000 after
                        // round 1 and 12000 after round 2. At 3 the chain stops, so at most four
                        // mode 0 rounds run. The mode 2 constructor takes retry, the decode size
                        // here, as size.
                        ImageLoader.mainHandler.postDelayed(new ImageLoadTask(imageView, str, cacheKey2, this.retry, this.rounded, recordMapper, failedAttempt), (failedAttempt + 1) * 4000L);
                        return;
                    }
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(imageView, "$view");
                Intrinsics.checkNotNullParameter(str, "$url");
                String cacheKey3 = this.key;
                Intrinsics.checkNotNullParameter(cacheKey3, "$key");
                if (Intrinsics.areEqual(imageView.getTag(), str)) {
                    // A view that already shows a drawable is not reloaded, and the chain ends
                    // there.
                    if (imageView.getDrawable() == null) {
                        ImageLoader imageLoader2 = ImageLoader.INSTANCE;
                        // The count rises here, before the next load, so case 1 later sees 1, then
                        // 2, then 3.
                        int nextRetry = this.retry + 1;
                        int decodeSize2 = this.size;
                        boolean rounded2 = this.rounded;
                        RecordMapper recordMapper2 = this.callback;
                        try {
                            ImageLoader.executor.execute(new ImageLoadTask(imageView, str, decodeSize2, rounded2, cacheKey3, recordMapper2, nextRetry));
                        } catch (RejectedExecutionException unused2) {
                            // Executor no longer accepts work; the retry is skipped
                        }
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Builds a mode 1 report. attempt is stored in size and decodeSize in retry, matching how case
     * 1 reads them.
     */
    public ImageLoadTask(ImageView imageView, String str, int attempt, RecordMapper recordMapper, String cacheKey, int decodeSize, boolean rounded) {
        this.mode = 1;
        this.view = imageView;
        this.url = str;
        this.retry = decodeSize;
        this.callback = recordMapper;
        this.key = cacheKey;
        this.size = attempt;
        this.rounded = rounded;
    }

    /**
     * Builds a mode 2 resubmit task with each field stored under its own name.
     */
    public ImageLoadTask(ImageView imageView, String str, String key, int size, boolean rounded, RecordMapper callback, int retry) {
        this.mode = 2;
        this.view = imageView;
        this.url = str;
        this.key = key;
        this.size = size;
        this.rounded = rounded;
        this.callback = callback;
        this.retry = retry;
    }

    /**
     * Builds a mode 0 load task; retry is the number of failed rounds before this one.
     */
    public ImageLoadTask(ImageView view, String url, int size, boolean rounded, String key, RecordMapper callback, int retry) {
        this.mode = 0;
        this.view = view;
        this.url = url;
        this.size = size;
        this.callback = callback;
        this.key = key;
        this.retry = retry;
        this.rounded = rounded;
    }
}
