package unnamed;

/** Stand-in for the bundled HTTP client's media type: a Content-Type value such as "application/json". */
public final class MediaType {
    public final String value;

    public MediaType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
