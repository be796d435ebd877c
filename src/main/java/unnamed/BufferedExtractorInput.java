/*
 * Wraps a DataReader so callers can peek ahead without consuming bytes and later read or skip
 * them. Fetched-but-unconsumed bytes sit at the front of peekBuffer, bufferedLength of them, and
 * readOffset marks how far peeking has gone into them. Reads and skips drain that buffer first
 * through trimBuffer, which also rewinds the peek cursor, and only then pull from the source;
 * every source access goes through readFromSource. position counts only consumed bytes, so the
 * peek position is position plus readOffset.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.Arrays;

public final class BufferedExtractorInput implements PeekableInput {

    static {
        ModuleRegistry.register("media3.extractor");
    }

    public final DataReader dataSource;
    public final long length;
    /**
     * Throwaway target for bytes that skipFully and skipUpTo pull from the source.
     */
    public final byte[] scratch = new byte[4096];


@Override
public void readFully(byte[] b, int offset, int length) throws IOException {
  readFullyOrEof(b, offset, length, /* allowEndOfInput= */ false);
}

@Override
  public void peekFully(byte[] target, int offset, int length) throws IOException {
    peekFullyOrEof(target, offset, length, false);
  }

  public long position;

  /**
   * 重置可读位置
   */
  @Override
  public void resetPeekPosition() {
    // Buffered bytes are kept, so the next peek or read reuses them without touching the source.
    readOffset = 0;
  }

  @Override
  public boolean peekFullyOrEof(
          byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
    if (!ensureBytes(length, allowEndOfInput)) {
      return false;
    }
    // ensureBytes has already moved readOffset past the requested bytes, so they start at
    // readOffset minus length.
    System.arraycopy(peekBuffer, readOffset - length, target, offset, length);
    return true;
  }

  @Override
  public boolean readFullyOrEof(byte[] target, int offset, int length, boolean allowEndOfInput)
      throws IOException {
    int bytesRead;
    if (bufferedLength == 0) {
      bytesRead = 0;
    } else {
      // Buffered bytes are handed out first: with 10 buffered and length 30, 10 come from the
      // buffer and the other 20 are requested from the source at offset + 10.
      bytesRead = Math.min(bufferedLength, length);
      System.arraycopy(peekBuffer, 0, target, offset, bytesRead);
      trimBuffer(bytesRead);
    }
    // Loops because the source may return fewer bytes than asked; end of input yields false only
    // when nothing was copied yet, otherwise readFromSource throws EOFException.
    while (bytesRead < length && bytesRead != RESULT_END_OF_INPUT) {
      bytesRead = readFromSource(target, offset, length, bytesRead, allowEndOfInput);
    }
    if (bytesRead != RESULT_END_OF_INPUT) {
      position += bytesRead;
    }
    return bytesRead != RESULT_END_OF_INPUT;
  }

  @Override
  public void advancePeekPosition(int length) throws IOException {
    ensureBytes(length, false);
  }

  @Override
  public int read(byte[] target, int offset, int length) throws IOException {
    int bytesRead;
    if (bufferedLength == 0) {
      bytesRead = 0;
    } else {
      bytesRead = Math.min(bufferedLength, length);
      System.arraycopy(peekBuffer, 0, target, offset, bytesRead);
      trimBuffer(bytesRead);
    }
    // The source is used only when nothing was buffered, so one call may return fewer than length
    // bytes.
    if (bytesRead == 0) {
      bytesRead = readFromSource(target, offset, length, 0, true);
    }
    if (bytesRead != RESULT_END_OF_INPUT) {
      position += bytesRead;
    }
    return bytesRead;
  }

  // 获取数据源总长度
  @Override
  public long getLength() {
    return length;
  }

  @Override
  public void skipFully(int length) throws IOException {
    int skipped = Math.min(bufferedLength, length);
    trimBuffer(skipped);
    int chunkLength;
    while (skipped < length && skipped != RESULT_END_OF_INPUT) {
      // Caps each request at the scratch size: with length 10000 and 4096 already skipped,
      // chunkLength is 8192 and 4096 bytes are requested.
      chunkLength = Math.min(length, scratch.length + skipped);
      // The negative offset makes every chunk land at the start of the scratch buffer.
      skipped = readFromSource(scratch, -skipped, chunkLength, skipped, /* allowEndOfInput= */ false);
    }
    if (skipped != RESULT_END_OF_INPUT) {
      position += skipped;
    }
  }

  public void trimBuffer(int bytesConsumed) {
    bufferedLength -= bytesConsumed;
    readOffset = 0;
    // Shrinks once more than PEEK_MAX_FREE_SPACE would stay unused: a 1 MiB buffer left holding
    // 100 KiB is replaced by one of 64 KiB + 100 KiB.
    byte[] newPeekBuffer =
        bufferedLength < peekBuffer.length - PEEK_MAX_FREE_SPACE
            ? new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE + bufferedLength]
            : peekBuffer;
    System.arraycopy(peekBuffer, bytesConsumed, newPeekBuffer, 0, bufferedLength);
    peekBuffer = newPeekBuffer;
  }

  public boolean ensureBytes(int length, boolean allowEndOfInput) throws IOException {
    ensureCapacity(length);
    // Counts bytes already buffered past the cursor, so only the shortfall is read, appended at
    // readOffset + bytesRead.
    int bytesRead = bufferedLength - readOffset;
    while (bytesRead < length) {
      bytesRead =
          readFromSource(peekBuffer, readOffset, length, bytesRead, allowEndOfInput);
      // Reached only when nothing past the cursor was buffered and end of input is allowed; the
      // cursor then stays where it was.
      if (bytesRead == RESULT_END_OF_INPUT) {
        return false;
      }
      bufferedLength = readOffset + bytesRead;
    }
    readOffset += length;
    return true;
  }

  public void ensureCapacity(int required) {
    int requiredLength = readOffset + required;
    if (requiredLength > peekBuffer.length) {
      // Starts from double the current length, with requiredLength plus 64 KiB and requiredLength
      // plus 512 KiB passed to Util.constrainValue as the bounds.
      int newLength =
          Util.constrainValue(
              peekBuffer.length * 2, PEEK_MIN_FREE_SPACE_AFTER_RESIZE + requiredLength, requiredLength + PEEK_MAX_FREE_SPACE);
      peekBuffer = Arrays.copyOf(peekBuffer, newLength);
    }
  }

  /**
   * Reads in peek fashion: bytes come from the buffer at readOffset, and when none are buffered
   * there the source fills the buffer first, so they stay buffered and only the cursor, not
   * position, advances.
   */
  public int readInternal(byte[] target, int offset, int length) throws IOException {
    ensureCapacity(length);
    int bytesRead;
    int availableInPeekBuffer = bufferedLength - readOffset;
    if (availableInPeekBuffer == 0) {
      bytesRead = readFromSource(peekBuffer, readOffset, length, 0, true);
      if (bytesRead == RESULT_END_OF_INPUT) {
        return RESULT_END_OF_INPUT;
      }
      bufferedLength += bytesRead;
    } else {
      bytesRead = Math.min(length, availableInPeekBuffer);
    }
    System.arraycopy(peekBuffer, readOffset, target, offset, bytesRead);
    readOffset += bytesRead;
    return bytesRead;
  }

  public int readFromSource(
      byte[] target, int offset, int length, int bytesAlreadyRead, boolean allowEndOfInput)
      throws IOException {
    if (Thread.interrupted()) {
      throw new InterruptedIOException();
    }
    // Asks for the remainder and returns the running total: with 10 already read and length 30, up
    // to 20 bytes go to offset + 10.
    int bytesRead = dataSource.read(target, offset + bytesAlreadyRead, length - bytesAlreadyRead);
    if (bytesRead == RESULT_END_OF_INPUT) {
      if (bytesAlreadyRead == 0 && allowEndOfInput) {
        return RESULT_END_OF_INPUT;
      }
      throw new EOFException();
    }
    return bytesAlreadyRead + bytesRead;
  }

  public int skipUpTo(int length) throws IOException {
    // With nothing buffered it reads at most one scratch-sized chunk, so fewer than length bytes
    // may be skipped.
    int bytesSkipped = Math.min(bufferedLength, length);
    trimBuffer(bytesSkipped);
    if (bytesSkipped == 0) {
      bytesSkipped =
          readFromSource(scratch, /* offset= */ 0, Math.min(length, scratch.length), 0, true);
    }
    if (bytesSkipped != RESULT_END_OF_INPUT) {
      position += bytesSkipped;
    }
    return bytesSkipped;
  }

  @Override
  public long getPosition() {
    return position;
  }

  @Override
  public long getPeekPosition() {
    return position + readOffset;
  }

  private static final int RESULT_END_OF_INPUT = -1;
  private static final int PEEK_MIN_FREE_SPACE_AFTER_RESIZE = 64 * 1024;
  private static final int PEEK_MAX_FREE_SPACE = 512 * 1024;
  /**
   * The shown methods keep 0 <= readOffset <= bufferedLength <= peekBuffer.length.
   */
  public byte[] peekBuffer;
  public int readOffset;
  public int bufferedLength;

  /**
   * 创建一个新的可窥视 /skippable 封装类
   *
   * @param dataSource 数据源
   * @param position   设置一下数据的开始位置
   * @param length     总长度
   */
  public BufferedExtractorInput(DataReader dataSource, long position, long length) {
    this.dataSource = dataSource;
    this.position = position;
    this.length = length;
    peekBuffer = new byte[PEEK_MIN_FREE_SPACE_AFTER_RESIZE];
  }

}
