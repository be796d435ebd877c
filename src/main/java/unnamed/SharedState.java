/*
 * Supplies the current CleanerProvider. getCurrent checks the configured endpoint while holding a
 * lock on the shared AiConfig. It then either resets to DorrorioTools.TYPE_TEN or builds an
 * AiSuggestionHelper for that endpoint, reusing it on later calls.
 */
package unnamed;

public abstract class SharedState {
    public static final AiConfig state;
    public static final DorrorioTools fallbackProvider;

    static {
        AiConfig config = new AiConfig();
        config.current = DorrorioTools.TYPE_TEN;
        state = config;
        fallbackProvider = new DorrorioTools(21);
    }

    public static CleanerProvider getCurrent() {
        AiConfig config = state;
        synchronized (config) {
            AiEndpoint endpoint;
            try {
                // The endpoint is read only once a context is set, and any exception while reading
                // it counts as no endpoint.
                if (config.context != null) {
                    endpoint = AbstractRecord.config;
                } else {
                    endpoint = null;
                }
            } catch (Exception e) {
                endpoint = null;
            }
            String str = endpoint != null ? endpoint.apiKey : null;
            // An unusable endpoint also clears lastEndpoint, so the next valid endpoint is always
            // rebuilt. Unusable means missing, with an invalid base URL, or with a key that is
            // null, blank or longer than 512 characters.
            if (endpoint == null || !AbstractRecord.isValidUrl(endpoint.baseUrl) || str == null
                    || TextUtils2.isBlank(str) || str.length() > 512) {
                config.lastEndpoint = null;
                config.current = DorrorioTools.TYPE_TEN;
                return config.current;
            }
            for (int i = 0; i < str.length(); i++) {
                char cCharAt = str.charAt(i);
                // A single control character or space anywhere in the key is rejected the same
                // way.
                if (Character.isISOControl(cCharAt) || cCharAt == ' ') {
                    config.lastEndpoint = null;
                    config.current = DorrorioTools.TYPE_TEN;
                    return config.current;
                }
            }
            // Rebuild only when the endpoint changed
            if (!endpoint.equals(config.lastEndpoint)) {
                config.lastEndpoint = endpoint;
                config.current = new AiSuggestionHelper(new AiConfig2(StringUtils.trim(endpoint.baseUrl).toString()), new EmojiHelper(7, new EndpointSupplier(0, endpoint)), new EmojiHelper(28));
            }
            return config.current;
        }
    }

    /** The media engine's error log (android.util.Log at error level). */
    public static void logError(String tag, String message, Throwable error) {
        android.util.Log.e(tag, message, error);
    }
}
