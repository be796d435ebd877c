/*
 * Wraps another SampleSink and, for text tracks whose format the provider supports, intercepts the
 * samples instead of passing them straight on. format() decides per format whether a session
 * exists. Without a session, every call forwards unchanged to output. With a session, the
 * sampleData overloads append bytes to the growable sampleBytes array at writePosition, and
 * sampleMetadata then finds the finished sample behind writePosition and hands those bytes to the
 * session's decodeStream with a DrmCallback. readPosition and writePosition mark the bytes that
 * are not yet consumed, and ensureCapacity compacts or grows the array to keep them at the front.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.Objects;

public final class DrmTrackOutput implements SampleSink {

  public final SampleSink output;
  public final ParserProvider drmSessionManager;
  public SampleDecoder drmSession;

  public Format2 format;

  public final ScratchHolder scratch;
  public int readPosition;
  public int writePosition;
  public byte[] sampleBytes;
  public final ParsableBytes sampleBuffer;

  public DrmTrackOutput(SampleSink output, ParserProvider drmSessionManager) {
    this.output = output;
    this.drmSessionManager = drmSessionManager;
    scratch = new ScratchHolder(29);
    readPosition = 0;
    writePosition = 0;
    sampleBytes = CommonUtil.EMPTY_BYTE_ARRAY;
    sampleBuffer = new ParsableBytes();
  }

  @Override
  public final void format(Format2 format) {
    Objects.requireNonNull(format.sampleMimeType);
    String sampleMimeType = format.sampleMimeType;
    // only text tracks (track type 3) are accepted
    Checks.checkArgument(MimeTypes.getTrackType(sampleMimeType) == 3);
    // A session is acquired again only when the format changes, so repeated equal formats keep the
    // current session.
    if (!format.equals(this.format)) {
      this.format = format;
      drmSession =
          drmSessionManager.supportsFormat(format)
              ? drmSessionManager.acquireSession(format)
              : null;
    }
    Format2 outputFormat = format;
    if (drmSession != null) {
      FormatBuilder builder = format.buildUpon();
      builder.containerMimeType = MimeTypes.normalizeMimeType("application/x-media3-cues");
      builder.sampleMimeType = sampleMimeType;
      // The rewritten format gets a cues container type, the crypto type from the provider, and
      // offsetUs set to Long.MAX_VALUE.
      builder.offsetUs = Long.MAX_VALUE;
      builder.cryptoType = drmSessionManager.getCryptoType(format);
      outputFormat = new Format2(builder);
    }
    output.format(outputFormat);
  }

  @Override
  public final void sampleMetadata(
      long timeUs,
      int flags,
      int size,
      int offset,
      ByteSegment cryptoData) {
    if (drmSession == null) {
      output.sampleMetadata(timeUs, flags, size, offset, cryptoData);
      return;
    }
    // Samples carrying crypto data throw here while a session is active.
    Checks.checkState("DRM on subtitles is not supported", cryptoData == null);
    // The sample ends offset bytes before writePosition. For example, with writePosition 100, size
    // 40 and offset 10, it spans bytes 50 to 89 and readPosition becomes 90.
    int sampleOffset = writePosition - offset - size;
    drmSession.decodeStream(
        sampleBytes,
        sampleOffset,
        size,
        Constants.DEFAULT,
        new DrmCallback(this, timeUs, flags));
    readPosition = sampleOffset + size;
    // When every buffered byte has been consumed, both positions reset to 0 so later samples reuse
    // the array from its start.
    if (readPosition == writePosition) {
      readPosition = 0;
      writePosition = 0;
    }
  }

  @Override
  public final void sampleData(
      ParsableBytes data,
      int length,
      int sampleDataPart) {
    if (drmSession == null) {
      output.sampleData(data, length, sampleDataPart);
      return;
    }
    ensureCapacity(length);
    data.readBytes(sampleBytes, writePosition, length);
    writePosition += length;
  }

  @Override
  public final void sampleData(int length, ParsableBytes data) {
    // Delegates to the three-argument overload with sampleDataPart 0.
    sampleData(data, length, 0);
  }

  @Override
  public final int appendSampleData(
      InputReader input,
      int length,
      boolean allowEndOfInput)
      throws IOException {
    return sampleData(input, length, allowEndOfInput);
  }

  @Override
  public final int sampleData(
      InputReader input,
      int length,
      boolean allowEndOfInput)
      throws IOException {
    if (drmSession == null) {
      return output.sampleData(input, length, allowEndOfInput);
    }
    ensureCapacity(length);
    int bytesRead = input.read(sampleBytes, writePosition, length);
    // -1 means end of input. It throws EOFException unless the caller allowed end of input, and in
    // either case writePosition is not advanced.
    if (bytesRead == -1) {
      if (!allowEndOfInput) {
        throw new EOFException();
      }
      return -1;
    }
    writePosition += bytesRead;
    return bytesRead;
  }

  /**
   * Makes room for bytesToWrite bytes after writePosition, keeping the unread bytes from
   * readPosition to writePosition. Example: with an array of 100, readPosition 60, writePosition
   * 90 and 50 bytes needed, 30 unread bytes need 80 in total, which fits, so they slide to the
   * front of the same array. Needing 80 bytes would instead allocate max(60, 110) = 110.
   */
  public final void ensureCapacity(int bytesToWrite) {
    if (sampleBytes.length - writePosition >= bytesToWrite) {
      return;
    }
    int currentSampleSize = writePosition - readPosition;
    int requiredCapacity = currentSampleSize + bytesToWrite;
    int newCapacity = Math.max(currentSampleSize * 2, requiredCapacity);
    byte[] newSampleBytes =
        newCapacity <= sampleBytes.length ? sampleBytes : new byte[newCapacity];
    // If the same array is reused, source and target overlap. System.arraycopy copies overlapping
    // ranges correctly.
    System.arraycopy(sampleBytes, readPosition, newSampleBytes, 0, currentSampleSize);
    readPosition = 0;
    writePosition = currentSampleSize;
    sampleBytes = newSampleBytes;
  }
}
