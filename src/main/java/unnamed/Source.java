/*
 * Reads bytes into a Buffer2 sink, exposes a Timeout, and can be closed.
 */
package unnamed;

import java.io.Closeable;

public interface Source extends Closeable {
    long read(Buffer2 sink, long byteCount);

    Timeout timeout();
}
