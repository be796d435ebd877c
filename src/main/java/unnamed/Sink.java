/*
 * Destination for bytes taken from a Buffer2, with a timeout, flushing and closing.
 */
package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink
extends Closeable,
Flushable {
    public Timeout timeout();

    @Override
    public void close();

    @Override
    public void flush()
    throws IOException;

    public void write(Buffer2 buffer, long byteCount);
}
