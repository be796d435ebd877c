package unnamed;

import java.io.IOException;

/** Byte-stream piece: a Source that reads ahead into a Buffer2 of its own. */
public interface BufferedSource extends Source {
    boolean exhausted();

    Buffer2 getBuffer();

    void skip(long byteCount) throws IOException;
}
