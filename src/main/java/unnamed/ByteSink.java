/*
 * Declares a sink that is also a WritableByteChannel, whose write methods each return a ByteSink
 * so calls can chain; flush may throw IOException.
 */
package unnamed;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface ByteSink extends Sink, WritableByteChannel {
    ByteSink writeByteArray(byte[] source);
    ByteSink writeLong(long value);

    @Override
    void flush() throws IOException;

    ByteSink writeInt(int value);

    ByteSink writeByte(int value);

    ByteSink writeUtf8(String str);

    ByteSink writeShort(int value);

    ByteSink writeByteString(ByteString byteString);
}
