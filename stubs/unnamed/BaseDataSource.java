package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Media engine piece: the base of a data source. It opens a request, reads,
 * closes, and keeps the open request and the bytes moved since it was opened.
 */
public abstract class BaseDataSource {
    public final boolean isNetwork;
    public DataSpec2 dataSpec;
    public long bytesTransferred;

    public BaseDataSource(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public abstract long open(DataSpec2 dataSpec) throws IOException;

    public abstract void close() throws IOException;

    public abstract Uri getUri();

    public abstract int read(byte[] buffer, int offset, int length) throws IOException;

    /** The transfer is about to start. */
    public final void transferInitializing() {
        this.bytesTransferred = 0L;
    }

    /** The transfer of the request has started. */
    public final void transferStarted(DataSpec2 dataSpec) {
        this.dataSpec = dataSpec;
    }

    public final void bytesTransferred(int bytes) {
        this.bytesTransferred += bytes;
    }

    /** The transfer has ended. */
    public final void transferEnded() {
        this.dataSpec = null;
    }
}
