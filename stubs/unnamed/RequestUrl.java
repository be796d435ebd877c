package unnamed;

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
}
