package unnamed;

import java.io.IOException;

/** Media engine piece: something bytes are read from; read returns the count read, or -1 at the end of input. */
public interface DataReader {
    int read(byte[] buffer, int offset, int length) throws IOException;
}
