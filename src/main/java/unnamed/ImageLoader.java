/*
 * Loads images into ImageViews through a process-wide singleton. displayImage normalizes the URL,
 * tags and clears the view, and serves from an in-memory bitmap cache or else submits an
 * ImageLoadTask to an eight-thread pool. downloadBytes reads a SHA-1-named file in cacheDir before
 * falling back to an HTTP request. writeToDisk stores bytes through a temporary file and
 * periodically hands the directory to a two-thread disk pool, and decodeSampled shrinks bitmaps by
 * powers of two. Disk caching is skipped while cacheDir is null, and relative URLs are dropped
 * while baseUrl is empty.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.security.MessageDigest;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ImageLoader {

    public static final ImageLoader INSTANCE = new ImageLoader();

    public static final BitmapMemoryCache memoryCache;
    public static final ThreadPoolExecutor executor;

    public static final ThreadPoolExecutor diskExecutor;

    public static final Handler mainHandler;

    public static volatile File cacheDir;

    /**
     * Counts disk writes; every 150th one schedules work on the disk pool.
     */
    public static volatile int writeCount;

    /**
     * Shared by both logo error paths, so at most five logo failures are logged per process.
     */
    public static volatile int logoErrorCount;
    /**
     * Prefix for URLs starting with a single slash; while empty, such URLs normalize to null.
     */
    public static volatile String baseUrl;

    static {
        // One fifth of the heap, clamped to between 8 MiB and 64 MiB: a 256 MiB heap gives about
        // 51 MiB, a 512 MiB heap is clamped to 64 MiB.
        long maxMemory = Runtime.getRuntime().maxMemory() / 5;
        memoryCache = new BitmapMemoryCache(Intrinsics.coerceIn((int) maxMemory, 8388608, 67108864));
        executor = new ThreadPoolExecutor(8, 8, 30L, TimeUnit.SECONDS, new ImageTaskQueue());
        // Core threads may exit after 30 seconds idle, so the pool holds no threads while unused.
        executor.allowCoreThreadTimeOut(true);
        diskExecutor = new ThreadPoolExecutor(2, 2, 30L, TimeUnit.SECONDS, new LinkedBlockingDeque());
        diskExecutor.allowCoreThreadTimeOut(true);
        mainHandler = new Handler(Looper.getMainLooper());
        baseUrl = "";
    }

    public static void displayImage(String url, ImageView view, int targetSize, boolean widthOnly, RecordMapper callback) {
        Intrinsics.checkNotNullParameter(view, "view");
        String normalized = normalizeUrl(url);
        // The tag and cleared drawable are set before any lookup, so a URL that normalizes to null
        // leaves the view blank with a null tag.
        view.setTag(normalized);
        view.setImageDrawable(null);
        if (normalized == null) {
            if (callback != null) {
                callback.invoke(Boolean.FALSE);
            }
            return;
        }
        String cacheKey;
        // Width-only decodes produce different bitmaps, so their key carries the target, such as
        // the URL plus "#L200" for a target of 200.
        if (widthOnly) {
            cacheKey = normalized + "#L" + targetSize;
        } else {
            cacheKey = normalized;
        }
        Bitmap bitmap = (Bitmap) memoryCache.get(cacheKey);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
            if (callback != null) {
                callback.invoke(Boolean.TRUE);
            }
            return;
        }
        try {
            // A rejected task is ignored, leaving the view blank and the callback uncalled.
            executor.execute(new ImageLoadTask(view, normalized, targetSize, widthOnly, cacheKey, callback, 0));
        } catch (RejectedExecutionException ignored) {
        }
    }

    // Default-argument bridge: bit 0x10 in defaults drops the callback
    public static void displayImageDefault(String url, ImageView view, int targetSize, RecordMapper callback, int defaults) {
        displayImage(url, view, targetSize, false, (defaults & 0x10) != 0 ? null : callback);
    }

    public static byte[] downloadBytes(String url) {
        // Asset URLs are never downloaded and yield null.
        boolean isAsset = TextUtils2.startsWithIgnoreCase(url, "asset:", false);
        if (isAsset) {
            return null;
        }
        File fileFor = cacheFileFor(url);
        // An empty cache file counts as a miss, and a read error is caught and treated as one; a
        // hit gets its modification time refreshed.
        if (fileFor != null && fileFor.exists() && fileFor.length() > 0L) {
            Object cached;
            try {
                cached = FileUtils.readBytes(fileFor);
            } catch (Throwable th) {
                cached = new Failure(th);
            }
            byte[] cachedBytes = (byte[]) (cached instanceof Failure ? null : cached);
            if (cachedBytes != null) {
                fileFor.setLastModified(System.currentTimeMillis());
                return cachedBytes;
            }
        }
        RequestBuilder2 builder = new RequestBuilder2();
        builder.setUrl(url);
        builder.addHeader("User-Agent", "Mozilla/5.0 (Linux; Android 9; AFTMM) DorroRioLite");
        builder.addHeader("Accept", "image/*,*/*;q=0.8");
        AiSuggestionHelper request = builder.build();
        Object result;
        try {
            // Any thrown exception, from the call or the body read, is caught below and stored as
            // a Failure, so the method returns null instead of throwing.
            HttpClient client = (HttpClient) HttpClients.shared.getValue();
            client.getClass();
            HttpResponse response = new HttpCall(client, request).execute();
            Object body;
            try {
                // A non-success status yields null; closeFinally closes the response on both the
                // normal and the exceptional path.
                if (response.isSuccessful()) {
                    ResponseBody responseBody = response.body;
                    body = responseBody == null ? null : responseBody.bytes();
                } else {
                    // Only URLs containing the logo path are logged, and the shared counter stops
                    // logging after five.
                    if (StringUtils.contains(url, "/dorrorio-logos/", false) && logoErrorCount++ < 5) {
                        Context context = BundledLogos.appContext;
                        BundledLogos.log("logo image HTTP " + response.code);
                    }
                    body = null;
                }
            } catch (Throwable th) {
                Closeables.closeFinally(response, th);
                throw th;
            }
            Closeables.closeFinally(response, null);
            result = body;
        } catch (Throwable th) {
            result = new Failure(th);
        }
        Throwable failure = Results.exceptionOrNull(result);
        if (failure != null && StringUtils.contains(url, "/dorrorio-logos/", false) && logoErrorCount++ < 5) {
            Context context = BundledLogos.appContext;
            BundledLogos.log("logo image failed: ".concat(failure.getClass().getSimpleName()));
        }
        return (byte[]) (result instanceof Failure ? null : result);
    }

    public static Bitmap decodeSampled(int targetSize, boolean widthOnly, byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the bounds, so the image size is known without allocating
        // pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        int width = options.outWidth;
        if (width <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sampleSize = 1;
        if (widthOnly) {
            // Doubles the sample size while the halved width still reaches targetSize: width 1000
            // and target 200 give 4, since 1000 / 8 = 125 is below 200.
            while (options.outWidth / (sampleSize * 2) >= targetSize) {
                sampleSize *= 2;
            }
        } else {
            while (true) {
                int outWidth = options.outWidth;
                int doubled = sampleSize * 2;
                // Both sides must stay at or above targetSize, so the shorter side limits the
                // shrink.
                if (outWidth / doubled < targetSize || options.outHeight / doubled < targetSize) {
                    break;
                }
                sampleSize *= 2;
            }
        }
        // Keep the decoded ARGB bitmap at or below 16 MB
        int finalSampleSize = sampleSize;
        while (finalSampleSize < 64) {
            long divisor = finalSampleSize;
            long scaledWidth = width / divisor;
            // At 4 bytes per pixel a 4000x3000 image needs 48000000 bytes at sample 1 and 12000000
            // at sample 2, where the loop stops; sample 64 ends it regardless.
            if (((long) (options.outHeight / divisor)) * scaledWidth * 4 <= 16777216) {
                break;
            }
            finalSampleSize *= 2;
        }
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = finalSampleSize;
        // A null result means the bytes could not be decoded as a bitmap.
        return BitmapFactory.decodeByteArray(data, 0, data.length, decodeOptions);
    }

    public static void clearCache() {
        // Clears the memory cache, then deletes each entry directly inside cacheDir; File.delete
        // fails on non-empty subdirectories, so those remain.
        memoryCache.evictAll();
        File file = cacheDir;
        if (file == null) {
            return;
        }
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        int index = 0;
        int length = files.length;
        while (index < length) {
            File entry = files[index];
            index++;
            entry.delete();
        }
    }

    public static File cacheFileFor(String url) {
        try {
            File file = cacheDir;
            if (file == null) {
                return null;
            }
            // The hex SHA-1 of the UTF-8 URL gives a fixed-length flat file name; any exception
            // here is rethrown unchecked.
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-1");
            byte[] bytes = url.getBytes(CharsetHolder.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] digest = messageDigest.digest(bytes);
            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
            String name = ByteArrayFormatter.joinToString(digest, "", ReportFormatter.hexByte);
            return new File(file, name);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public final void writeToDisk(File file, byte[] bytes) {
        // A null file or a payload above 12 MiB (12582912 bytes) is not written.
        if (file == null || bytes.length > 12582912) {
            return;
        }
        try {
            // Writing to a .tmp sibling first keeps a partly written file from appearing under the
            // cache name; if the rename fails, the old file is deleted and the rename retried.
            File tmpFile = new File(file.getPath() + ".tmp");
            FileUtils.writeBytes(tmpFile, bytes);
            if (!tmpFile.renameTo(file)) {
                file.delete();
                tmpFile.renameTo(file);
            }
            writeCount++;
            // Every 150th write hands the cache directory to the disk executor
            if (writeCount % 150 != 0) {
                return;
            }
            File dir = cacheDir;
            if (dir == null) {
                return;
            }
            diskExecutor.execute(new MultiTaskRunnable(this, 21, dir));
        } catch (Throwable unused) {
        }
    }

    // Shrinks the directory from above 200 MB down to 150 MB
    public static void trimDisk(File file) {
        File[] files = file.listFiles();
        if (files == null) {
            return;
        }
        // Sums the sizes of the entries directly in the directory only.
        long length = 0;
        int index = 0;
        int count = files.length;
        while (index < count) {
            File entry = files[index];
            index++;
            length += entry.length();
        }
        if (length <= 209715200L) {
            return;
        }
        // Files are deleted in Comparators(12) order until the running total is at most 150
        // MiB.
        for (File entry : (List<File>) ByteArrayFormatter.sortedWith(files, new Comparators(12))) {
            if (length <= 157286400L) {
                break;
            }
            length -= entry.length();
            entry.delete();
        }
    }

    // Relative paths resolve against baseUrl, protocol-relative ones get "http:"
    public static String normalizeUrl(String url) {
        String normalized = null;
        if (url != null) {
            String trimmed = StringUtils.trim(url).toString();
            if (trimmed != null) {
                // Only spaces are escaped; other characters pass through unchanged.
                String escaped = TextUtils2.replace(trimmed, " ", "%20");
                // An empty string or the literal text null gives null.
                if (escaped.length() != 0 && !escaped.equalsIgnoreCase("null")) {
                    // Asset logo paths are accepted only without "..", so they cannot point
                    // outside the logos prefix.
                    if (TextUtils2.startsWithIgnoreCase(escaped, "asset:logos/", false) && !StringUtils.contains(escaped, "..", false)
                            || TextUtils2.startsWithIgnoreCase(escaped, "http://", true)
                            || TextUtils2.startsWithIgnoreCase(escaped, "https://", true)) {
                        normalized = escaped;
                    } else if (TextUtils2.startsWithIgnoreCase(escaped, "//", false)) {
                        normalized = "http:".concat(escaped);
                    } else if (TextUtils2.startsWithIgnoreCase(escaped, "/", false) && baseUrl.length() > 0) {
                        normalized = baseUrl + escaped;
                    }
                }
            }
        }
        // Anything else, such as other schemes or an unset baseUrl, returns null.
        return normalized;
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
