package unnamed;

/** Stand-in for the bundled HTTP client's request body: the bytes to send and their media type. */
public final class HttpRequestBody {
    public final byte[] content;
    public final MediaType contentType;

    public HttpRequestBody(byte[] content, MediaType contentType) {
        this.content = content;
        this.contentType = contentType;
    }
}
