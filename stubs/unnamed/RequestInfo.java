package unnamed;

/** Media engine piece: the request data of a media item (no field is set in EMPTY, the only one used). */
public final class RequestInfo {
    public static final RequestInfo EMPTY = new RequestInfo();
}
