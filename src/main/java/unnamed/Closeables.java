package unnamed;

/**
 * Grab-bag: the bundled media engine's NAL-unit helpers (and, as other callers need them, a few of the app's own
 * helpers).
 */
public final class Closeables {
    private Closeables() {
    }

    /**
     * Returns the offset of the next 00 00 01 start code in data[startOffset, endOffset), or endOffset when there is
     * none. prefixFlags carries a start code split across calls: flag 0 means the previous data ended with 00 00 01,
     * flag 1 with 00 00, flag 2 with 00.
     */
    public static int findNalUnit(byte[] data, int startOffset, int endOffset, boolean[] prefixFlags) {
        int length = endOffset - startOffset;
        if (length == 0) {
            return endOffset;
        }
        if (prefixFlags[0]) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 3;
        } else if (length > 1 && prefixFlags[1] && data[startOffset] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 2;
        } else if (length > 2 && prefixFlags[2] && data[startOffset] == 0 && data[startOffset + 1] == 1) {
            clearPrefixFlags(prefixFlags);
            return startOffset - 1;
        }
        int limit = endOffset - 1;
        for (int i = startOffset + 2; i < limit; i += 3) {
            if ((data[i] & 0xFE) != 0) {
                continue;
            }
            if (data[i - 2] == 0 && data[i - 1] == 0 && data[i] == 1) {
                clearPrefixFlags(prefixFlags);
                return i - 2;
            }
            // Step back so the next iteration checks the start code that may begin at i - 1.
            i -= 2;
        }
        prefixFlags[0] = length > 2
                ? (data[endOffset - 3] == 0 && data[endOffset - 2] == 0 && data[endOffset - 1] == 1)
                : length == 2
                        ? (prefixFlags[2] && data[endOffset - 2] == 0 && data[endOffset - 1] == 1)
                        : (prefixFlags[1] && data[endOffset - 1] == 1);
        prefixFlags[1] = length > 1
                ? data[endOffset - 2] == 0 && data[endOffset - 1] == 0
                : prefixFlags[2] && data[endOffset - 1] == 0;
        prefixFlags[2] = data[endOffset - 1] == 0;
        return endOffset;
    }

    public static void clearPrefixFlags(boolean[] prefixFlags) {
        prefixFlags[0] = false;
        prefixFlags[1] = false;
        prefixFlags[2] = false;
    }

    /** Removes the emulation prevention bytes (the 03 of 00 00 03) from data[0, limit) in place; returns the new length. */
    public static int unescapeStream(byte[] data, int limit) {
        int unescapedLength = 0;
        int zeros = 0;
        for (int i = 0; i < limit; i++) {
            byte b = data[i];
            if (zeros >= 2 && b == 3) {
                zeros = 0;
                continue;
            }
            data[unescapedLength++] = b;
            zeros = b == 0 ? zeros + 1 : 0;
        }
        return unescapedLength;
    }

    /**
     * HTTP client piece: called where the BouncyCastle socket factory checked for a BouncyCastle
     * socket. The app bundles no BouncyCastle, so that check was compiled away and nothing is left
     * to do here.
     */
    public static void probe() {
    }

    /**
     * A notification on the given channel ("reminders" or "recording") with a title and a text;
     * tapping it opens the intent, when there is one, and dismisses it.
     */
    public static android.app.Notification buildNotification(android.content.Context context, String channelId, String title, String text,
            android.app.PendingIntent intent) {
        android.app.Notification.Builder builder = android.os.Build.VERSION.SDK_INT >= 26
                ? new android.app.Notification.Builder(context, channelId) : new android.app.Notification.Builder(context);
        builder.setSmallIcon("recording".equals(channelId) ? android.R.drawable.stat_sys_download : android.R.drawable.ic_popup_reminder)
                .setContentTitle(title).setContentText(text).setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(intent);
        }
        return builder.build();
    }

    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        return index;
    }

    public static Object[] toArray(java.util.Collection collection) {
        return toArray(collection, new Object[0]);
    }

    /** The elements in array, or in a new array of its type when it is too short; a longer array gets null after them. */
    public static Object[] toArray(java.util.Collection collection, Object[] array) {
        int size = collection.size();
        if (array.length < size) {
            array = (Object[]) java.lang.reflect.Array.newInstance(array.getClass().getComponentType(), size);
        }
        int i = 0;
        for (Object element : collection) {
            array[i++] = element;
        }
        if (array.length > size) {
            array[size] = null;
        }
        return array;
    }

    /**
     * Closes the resource after a block: with no failure a close error is rethrown as it is,
     * otherwise it is added to the failure as suppressed.
     */
    public static void closeFinally(java.io.Closeable resource, Throwable cause) {
        if (resource == null) {
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                throw Closeables.<RuntimeException>sneakyThrow(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** Emoji-support piece: reads the emoji metadata of an emoji font; the app bundles no reader for it. */
    public static Object parseMetadata(java.nio.MappedByteBuffer buffer) throws java.io.IOException {
        throw new java.io.IOException("Emoji metadata can't be read: no emoji support is bundled");
    }
}
