package unnamed;

/**
 * Grab-bag: the bundled libraries' object and character helpers (and, as other callers need them, a
 * few of the app's own helpers). CollectionBase extends it.
 */
public abstract class AbstractRecord {
    public static boolean equal(Object a, Object b) {
        return a == b || a != null && a.equals(b);
    }

    public static boolean isWhitespace(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }

    /** A map equals another map with the same entries. */
    public static boolean mapEquals(java.util.Map map, Object object) {
        if (map == object) {
            return true;
        }
        return object instanceof java.util.Map && map.entrySet().equals(((java.util.Map) object).entrySet());
    }

    /**
     * HTTP client piece: the watchdog's wait for the next fired AsyncTimeout, with AsyncTimeout.lock
     * held. It returns the fired timeout, already taken off the queue; null when it only waited and
     * the caller should ask again; or the queue head itself once the queue stayed empty for 60 s,
     * which tells the watchdog to stop.
     */
    public static AsyncTimeout poll() throws InterruptedException {
        AsyncTimeout node = AsyncTimeout.current.next;
        if (node == null) {
            long startNanos = System.nanoTime();
            AsyncTimeout.condition.await(60000L, java.util.concurrent.TimeUnit.MILLISECONDS);
            return AsyncTimeout.current.next == null && System.nanoTime() - startNanos >= 60000000000L
                    ? AsyncTimeout.current : null;
        }
        long waitNanos = node.timeoutAt - System.nanoTime();
        if (waitNanos > 0L) {
            AsyncTimeout.condition.await(waitNanos, java.util.concurrent.TimeUnit.NANOSECONDS);
            return null;
        }
        AsyncTimeout.current.next = node.next;
        node.next = null;
        return node;
    }

    /** HTTP client piece: the media type of a Content-Type value. */
    public static MediaType parseMediaType(String value) {
        return new MediaType(value);
    }

    /** True for an absolute http or https URL with a host. */
    public static boolean isValidUrl(String url) {
        try {
            java.net.URI uri = new java.net.URI(url);
            return ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) && uri.getHost() != null;
        } catch (java.net.URISyntaxException | NullPointerException e) {
            return false;
        }
    }

    /** The app's online-AI endpoint from the last accepted provisioning reply, or null. */
    public static volatile AiEndpoint config;

    /** Copies the rest of in to out through a buffer of bufferSize bytes; returns the count copied. */
    public static long copy(java.io.InputStream in, java.io.OutputStream out, int bufferSize) throws java.io.IOException {
        byte[] buffer = new byte[bufferSize];
        long copied = 0;
        for (int n; (n = in.read(buffer)) >= 0; ) {
            out.write(buffer, 0, n);
            copied += n;
        }
        return copied;
    }

    /** The rest of the stream. */
    public static byte[] readBytes(java.io.InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(Math.max(8192, in.available()));
        copy(in, out, 8192);
        return out.toByteArray();
    }

    /** Kotlin-runtime piece: the radix itself when it is in 2..36, else IllegalArgumentException. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }

    /** Minutes of a "record now" recording, in the order of the items of showChannelOptions. */
    public static final int[] recordTypes = {30, 60, 120, 240};

    /** Offers to record the channel from now on for 30 minutes to 4 hours (DialogClickListener kind 2 starts it). */
    public static void showChannelOptions(com.dorrorio.lite.ui.MainActivity activity, Credentials creds, ChannelItem channel) {
        String[] items = {"30 minutes", "1 hour", "2 hours", "4 hours"};
        new android.app.AlertDialog.Builder(activity).setTitle("Record " + channel.name + " now")
                .setItems(items, new DialogClickListener(activity, creds, channel)).setNegativeButton("Cancel", null).show();
    }

    // Multiview: the channel in each of the four slots, how many slots show (2 to 4), the slot whose
    // tile plays sound (-1 none), the slot rotation, the account ("user|server") they belong to and
    // whether the stream-limit hint was shown this process.
    public static final ChannelItem[] slots = new ChannelItem[4];
    public static int slotCount = 2;
    public static int audioIndex = -1;
    public static int rotation;
    public static String currentKey = "";
    public static boolean hintShown;

    /**
     * Emoji-support piece: the callback of an emoji data load, told of the loaded data or of the failure; the
     * base ignores both, a callback that waits for them overrides them.
     */
    public void onLoaded(AssistantState metadata) {
    }

    public void onError(Throwable error) {
    }

    /**
     * Emoji-support piece: the default emoji set-up, whose font comes from the device's emoji font provider.
     * Stand-in for that device service: the app names no provider, so there is no set-up.
     */
    public static FontRequestEmojiCompatConfig m(android.content.Context context) {
        return null;
    }
}
