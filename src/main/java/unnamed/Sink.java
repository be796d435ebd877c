package unnamed;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface Sink
extends Closeable,
Flushable {
    public qA timeout();

    /**
     * Unlike flush, close declares no checked IOException.
     */
    @Override
    public void close();

    @Override
    public void flush()
    throws IOException;

    public void write(E7 buffer, long byteCount);
}
