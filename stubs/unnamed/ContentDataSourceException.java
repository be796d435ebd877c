package unnamed;

import java.io.IOException;

/** Media engine piece: a content data source's failure, with the engine's error code as reason. */
public final class ContentDataSourceException extends IOException {
    public final int reason;

    public ContentDataSourceException(Throwable cause, int reason) {
        super(cause);
        this.reason = reason;
    }
}
