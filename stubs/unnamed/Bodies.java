package unnamed;

import java.nio.charset.StandardCharsets;

/** Stand-in for the bundled HTTP client's request body factory. */
public final class Bodies {
    private Bodies() {
    }

    /** A body holding the UTF-8 bytes of the text. */
    public static HttpRequestBody create(String text, MediaType contentType) {
        return new HttpRequestBody(text.getBytes(StandardCharsets.UTF_8), contentType);
    }
}
