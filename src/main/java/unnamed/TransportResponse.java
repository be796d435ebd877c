package unnamed;

/** What the online-AI transport got: the HTTP status and body, or failed when no response came. */
public final class TransportResponse {
    public final int code;
    public final String body;
    public final boolean failed;

    public TransportResponse(int code, String body, boolean failed) {
        this.code = code;
        this.body = body;
        this.failed = failed;
    }
}
