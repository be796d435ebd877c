package unnamed;

import android.net.Uri;

import java.io.IOException;

/**
 * Media engine piece: the base of a data source under its obfuscated names. It opens a request (b), reads (l),
 * closes, and keeps the open request and the bytes moved since it was opened.
 */
public abstract class e7 {
    public final boolean isNetwork;
    public cb dataSpec;
    public long bytesTransferred;

    public e7(boolean isNetwork) {
        this.isNetwork = isNetwork;
    }

    public abstract long b(cb dataSpec) throws IOException;

    public abstract void close() throws IOException;

    public abstract Uri getUri();

    public abstract int l(byte[] buffer, int offset, int length) throws IOException;

    /** The transfer is about to start. */
    public final void p() {
        this.bytesTransferred = 0L;
    }

    /** The transfer of the request has started. */
    public final void q(cb dataSpec) {
        this.dataSpec = dataSpec;
    }

    public final void n(int bytes) {
        this.bytesTransferred += bytes;
    }

    /** The transfer has ended. */
    public final void o() {
        this.dataSpec = null;
    }
}
