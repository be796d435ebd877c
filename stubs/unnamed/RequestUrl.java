package unnamed;

import java.net.MalformedURLException;
import java.net.URL;

/** Stand-in for the bundled HTTP client's URL: an http or https address, as its text. */
public final class RequestUrl {
    public final String url;

    public RequestUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }

    /** Parses an address, resolved against a base when one is given; only http and https URLs with a host pass. */
    public static final class RequestBuilder {
        private String url;

        public void parse(RequestUrl base, String input) {
            URL parsed;
            try {
                parsed = base == null ? new URL(input.trim()) : new URL(new URL(base.url), input.trim());
            } catch (MalformedURLException e) {
                throw new IllegalArgumentException("Invalid URL: " + input, e);
            }
            String scheme = parsed.getProtocol();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
                throw new IllegalArgumentException("Expected URL scheme 'http' or 'https' but was '" + scheme + "'");
            }
            if (parsed.getHost() == null || parsed.getHost().isEmpty()) {
                throw new IllegalArgumentException("Invalid URL host: " + input);
            }
            url = parsed.toString();
        }

        public RequestUrl build() {
            if (url == null) {
                throw new IllegalStateException("url == null");
            }
            return new RequestUrl(url);
        }
    }
}
